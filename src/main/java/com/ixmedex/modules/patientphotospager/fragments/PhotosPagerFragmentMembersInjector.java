/*
 * Sets the position on a PatientPhotosPagerFragment by writing its mINTlayout field; injectMembers
 * takes one value from the stored provider and passes it to injectPosition.
 */
package com.ixmedex.modules.patientphotospager.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotosPagerFragmentMembersInjector implements MembersInjector<PatientPhotosPagerFragment> {
  @Override
  public void injectMembers(PatientPhotosPagerFragment instance) {
    injectPosition(instance, positionProvider.get());
  }

  private Provider<Integer> positionProvider;

  private PhotosPagerFragmentMembersInjector(Provider<Integer> positionProvider) {
    this.positionProvider = positionProvider;
  }

  public static void injectPosition(PatientPhotosPagerFragment instance, Integer position) {
    // Direct write, so mINTlayout must stay reachable from this package.
    instance.mINTlayout = position;
  }
}
