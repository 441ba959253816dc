/*
 * Static helpers write a layout id and a PatientDemographicsPresenter directly into a
 * DemographicsFragment's fields, so those fields must be reachable from this package.
 */
package com.ixmedex.modules.demographics.fragments;

import com.ixmedex.modules.demographics.presenter.PatientDemographicsPresenter;

import dagger.MembersInjector;

public final class DemographicsFragmentInjector implements MembersInjector<DemographicsFragment> {
  public static void injectInteger(DemographicsFragment instance, Integer layoutId) {
    instance.layoutId = layoutId;
  }

  public static void injectPresenter(DemographicsFragment instance,
      PatientDemographicsPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(DemographicsFragment instance) {
  }
}
