/*
 * Makes PatientProfile injectable by passing through AppModule.providePatientProfile, which
 * returns PatientProfile.get() and constructs nothing.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.PatientProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PatientProfileProvider implements Factory<PatientProfile> {
  private final AppModule module;

  public PatientProfileProvider(AppModule module) {
    this.module = module;
  }

  public static PatientProfileProvider create(AppModule module) {
    return new PatientProfileProvider(module);
  }

  public static PatientProfile providePatientProfile(AppModule instance) {
    // If PatientProfile.get() yields null, checkNotNullFromProvides throws NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.providePatientProfile());
  }

  @Override
public PatientProfile get() {
    return providePatientProfile(module);
  }
}
