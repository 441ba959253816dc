/*
 * Dagger factory that returns the PatientDemographicsView supplied by the module; get() delegates
 * to the static provideView.
 */
package com.ixmedex.modules.demographics.di.modules;

import com.ixmedex.modules.demographics.view.PatientDemographicsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DemographicsViewFactory implements Factory<PatientDemographicsView> {
  private final PatientDemographicsModule module;

  public DemographicsViewFactory(PatientDemographicsModule module) {
    this.module = module;
  }

  @Override
  public PatientDemographicsView get() {
    return provideView(module);
  }

  public static DemographicsViewFactory create(PatientDemographicsModule module) {
    return new DemographicsViewFactory(module);
  }

  public static PatientDemographicsView provideView(PatientDemographicsModule instance) {
    // The module's view goes through checkNotNullFromProvides, which throws NullPointerException
    // instead of letting a null view reach the presenter factory.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
