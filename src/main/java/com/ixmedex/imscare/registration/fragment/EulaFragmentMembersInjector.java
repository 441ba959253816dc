/*
 * Static setters that write a layout resource id and an EulaPresenter directly into a given
 * EulaFragment's package-visible fields, overwriting whatever those fields held.
 */
package com.ixmedex.imscare.registration.fragment;

import com.ixmedex.imscare.registration.presenter.EulaPresenter;

import dagger.MembersInjector;

public final class EulaFragmentMembersInjector implements MembersInjector<EulaFragment> {
   public static void injectLayoutId(EulaFragment instance, int layoutId) {
      instance.layoutId = layoutId;
   }

   public static void injectPresenter(EulaFragment instance, EulaPresenter presenter) {
      instance.presenter = presenter;
   }

   @Override
   public void injectMembers(EulaFragment instance) {
   }
}
