/*
 * Static setters that store the presenter, layout resource id and base-URL interceptor in a
 * RegistrationFragment's package-visible fields. All three must be set before onCreateView, which
 * inflates layoutId and may submit at once through presenter and apiClient.
 */
package com.ixmedex.imscare.registration.fragment;

import com.ixmedex.imscare.registration.presenter.RegistrationPresenter;
import com.ixmedex.modules.application.BaseUrlInterceptor;

import dagger.MembersInjector;

public final class RegistrationFragmentMembersInjector implements MembersInjector<RegistrationFragment> {
   public static void injectPresenter(RegistrationFragment instance, RegistrationPresenter presenter) {
      instance.presenter = presenter;
   }

   public static void injectLayoutId(RegistrationFragment instance, int layoutId) {
      instance.layoutId = layoutId;
   }

   public static void injectApiClient(RegistrationFragment instance, BaseUrlInterceptor apiClient) {
      instance.apiClient = apiClient;
   }

   @Override
   public void injectMembers(RegistrationFragment instance) {
   }
}
