/*
 * Supplies the shot-history module's Context on each get without caching. If the fragment's
 * getContext returns null, the null check throws a NullPointerException the first time the model
 * is built.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShotScheduleContextProvider implements Factory<Context> {
  private final ShotScheduleModule module;

  public ShotScheduleContextProvider(ShotScheduleModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ShotScheduleContextProvider create(ShotScheduleModule module) {
    return new ShotScheduleContextProvider(module);
  }

  public static Context proxyProvideContext(ShotScheduleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
