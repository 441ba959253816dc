/*
 * Reads the list module's second integer, which the list component injects as the fragment's item
 * layout id. It is boxed from a primitive, so no null check applies.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import dagger.internal.Factory;

public final class ShotScheduleListSecondIntProvider implements Factory<Integer> {
  private final ShotScheduleListModule module;

  public ShotScheduleListSecondIntProvider(ShotScheduleListModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideSecondInt(module);
  }

  public static ShotScheduleListSecondIntProvider create(ShotScheduleListModule module) {
    return new ShotScheduleListSecondIntProvider(module);
  }

  public static int proxyProvideSecondInt(ShotScheduleListModule instance) {
    return instance.provideSecondInt();
  }
}
