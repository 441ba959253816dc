/*
 * Static setters that write a layout resource id and a PrivacyPresenter directly into a given
 * PrivacyFragment's package-visible fields, overwriting whatever those fields held.
 */
package com.ixmedex.imscare.registration.fragment;

import com.ixmedex.imscare.registration.presenter.PrivacyPresenter;

import dagger.MembersInjector;

public final class PrivacyFragmentMembersInjector implements MembersInjector<PrivacyFragment> {
   public static void injectLayoutId(PrivacyFragment instance, int layoutId) {
      instance.layoutId = layoutId;
   }

   public static void injectPresenter(PrivacyFragment instance, PrivacyPresenter presenter) {
      instance.presenter = presenter;
   }

   @Override
   public void injectMembers(PrivacyFragment instance) {
   }
}
