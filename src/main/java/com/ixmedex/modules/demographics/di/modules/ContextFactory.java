/*
 * Dagger factory that hands out the Context held by the demographics module. get() calls the
 * static provideContext, which forwards to the module with no null check, unlike the view, model
 * and presenter factories.
 */
package com.ixmedex.modules.demographics.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final PatientDemographicsModule module;

  public ContextFactory(PatientDemographicsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(PatientDemographicsModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(PatientDemographicsModule instance) {
    return instance.provideContext();
  }
}
