/*
 * Reads the list module's first integer, which the list component injects as the fragment's layout
 * id. The value is a primitive boxed by get, so it is never null.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import dagger.internal.Factory;

public final class ShotScheduleListFirstIntProvider implements Factory<Integer> {
  private final ShotScheduleListModule module;

  public ShotScheduleListFirstIntProvider(ShotScheduleListModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideFirstInt(module);
  }

  public static ShotScheduleListFirstIntProvider create(ShotScheduleListModule module) {
    return new ShotScheduleListFirstIntProvider(module);
  }

  public static int proxyProvideFirstInt(ShotScheduleListModule instance) {
    return instance.provideFirstInt();
  }
}
