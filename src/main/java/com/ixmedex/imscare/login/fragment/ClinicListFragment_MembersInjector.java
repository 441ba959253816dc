/*
 * Static setters that each write one value directly into a field of a ClinicListFragment, so the
 * fragment's fields must be visible from this package.
 */
package com.ixmedex.imscare.login.fragment;

import com.ixmedex.imscare.login.presenter.ClientListPresenter;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.ArrayList;

public final class ClinicListFragment_MembersInjector implements dagger.MembersInjector<ClinicListFragment> {
  public static void injectPresenter(ClinicListFragment instance,
      ClientListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectIndex(ClinicListFragment instance, int index) {
    // The int passed as index is stored in the fragment's layoutId field.
    instance.layoutId = index;
  }

  public static void injectClientList(ClinicListFragment instance,
      ArrayList<ClientDataModel> clientList) {
    // Stores the list reference as given, so later changes to the caller's list show up in the
    // fragment.
    instance.clients = clientList;
  }

  @Override
  public void injectMembers(ClinicListFragment instance) {
  }
}
