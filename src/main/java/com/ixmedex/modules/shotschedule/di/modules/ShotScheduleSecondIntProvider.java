/*
 * Reads the shot-history module's second integer, injected by the component as the fragment's item
 * layout id. It is boxed from an int, so no null check is needed.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import dagger.internal.Factory;

public final class ShotScheduleSecondIntProvider implements Factory<Integer> {
  private final ShotScheduleModule module;

  public ShotScheduleSecondIntProvider(ShotScheduleModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideSecondInt(module);
  }

  public static ShotScheduleSecondIntProvider create(ShotScheduleModule module) {
    return new ShotScheduleSecondIntProvider(module);
  }

  public static int proxyProvideSecondInt(ShotScheduleModule instance) {
    return instance.provideSecondInt();
  }
}
