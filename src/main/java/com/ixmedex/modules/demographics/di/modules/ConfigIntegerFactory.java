/*
 * Dagger factory that supplies the demographics layout id by calling the module's provideLayoutId.
 * get() delegates to the static provideInteger, and the int result is boxed to Integer on return.
 */
package com.ixmedex.modules.demographics.di.modules;

import dagger.internal.Factory;

public final class ConfigIntegerFactory implements Factory<Integer> {
  private final PatientDemographicsModule module;

  public ConfigIntegerFactory(PatientDemographicsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInteger(module);
  }

  public static ConfigIntegerFactory create(PatientDemographicsModule module) {
    return new ConfigIntegerFactory(module);
  }

  public static int provideInteger(PatientDemographicsModule instance) {
    return instance.provideLayoutId();
  }
}
