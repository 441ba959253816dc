/*
 * Hands out the list module's Context, read from the fragment on each get. A null context makes
 * checkNotNullFromProvides throw a NullPointerException while the upcoming-shots model is being
 * built.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShotScheduleListContextProvider implements Factory<Context> {
  private final ShotScheduleListModule module;

  public ShotScheduleListContextProvider(ShotScheduleListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ShotScheduleListContextProvider create(ShotScheduleListModule module) {
    return new ShotScheduleListContextProvider(module);
  }

  public static Context proxyProvideContext(ShotScheduleListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
