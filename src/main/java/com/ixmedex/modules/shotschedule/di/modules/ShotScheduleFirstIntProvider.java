/*
 * Reads the shot-history module's first integer, which the component uses as the fragment's layout
 * id. get boxes the primitive int, so no null check is needed.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import dagger.internal.Factory;

public final class ShotScheduleFirstIntProvider implements Factory<Integer> {
  private final ShotScheduleModule module;

  public ShotScheduleFirstIntProvider(ShotScheduleModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideFirstInt(module);
  }

  public static ShotScheduleFirstIntProvider create(ShotScheduleModule module) {
    return new ShotScheduleFirstIntProvider(module);
  }

  public static int proxyProvideFirstInt(ShotScheduleModule instance) {
    return instance.provideFirstInt();
  }
}
