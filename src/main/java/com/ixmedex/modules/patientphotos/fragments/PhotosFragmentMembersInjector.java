/*
 * Puts a PatientPhotosPresenter into a PatientPhotosFragment by writing its field directly;
 * injectMembers takes one presenter from the stored provider and passes it to the static
 * injectPresenter.
 */
package com.ixmedex.modules.patientphotos.fragments;

import com.ixmedex.modules.patientphotos.presenter.PatientPhotosPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotosFragmentMembersInjector implements MembersInjector<PatientPhotosFragment> {
  @Override
  public void injectMembers(PatientPhotosFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private Provider<PatientPhotosPresenter> presenterProvider;

  private PhotosFragmentMembersInjector(Provider<PatientPhotosPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(PatientPhotosFragment instance, PatientPhotosPresenter presenter) {
    // Direct field write, so mPatientPhotosPresenter must stay reachable from this package.
    instance.mPatientPhotosPresenter = presenter;
  }
}
