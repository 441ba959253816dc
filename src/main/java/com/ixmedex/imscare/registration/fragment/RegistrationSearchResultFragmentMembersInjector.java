/*
 * Static setters that store the layout resource id, presenter and clinic record in a
 * RegistrationSearchResultFragment's package-visible fields.
 */
package com.ixmedex.imscare.registration.fragment;

import com.ixmedex.imscare.registration.presenter.RegistrationSearchResultPresenter;
import com.ixmedex.modules.room.entity.ClientDataModel;

import dagger.MembersInjector;

public final class RegistrationSearchResultFragmentMembersInjector
    implements MembersInjector<RegistrationSearchResultFragment> {
   public static void injectLayoutId(RegistrationSearchResultFragment instance, int layoutId) {
      instance.layoutId = layoutId;
   }

   public static void injectPresenter(RegistrationSearchResultFragment instance,
                                      RegistrationSearchResultPresenter presenter) {
      instance.presenter = presenter;
   }

   /**
    * clientData must be set before either view path runs, because bindClinicName reads its client
    * name without a null check.
    */
   public static void injectClientData(RegistrationSearchResultFragment instance,
                                       ClientDataModel clientData) {
      instance.clientData = clientData;
   }

   @Override
   public void injectMembers(RegistrationSearchResultFragment instance) {
   }
}
