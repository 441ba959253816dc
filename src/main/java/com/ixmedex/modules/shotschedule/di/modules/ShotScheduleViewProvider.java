/*
 * Returns the fragment held by the shot-history module as its ShotHistoryView. The null check
 * throws a NullPointerException if that module was given a null fragment, and every get reads the
 * module again.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import com.ixmedex.modules.shotschedule.view.ShotHistoryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShotScheduleViewProvider implements Factory<ShotHistoryView> {
  private final ShotScheduleModule module;

  public ShotScheduleViewProvider(ShotScheduleModule module) {
    this.module = module;
  }

  @Override
  public ShotHistoryView get() {
    return proxyProvideView(module);
  }

  public static ShotScheduleViewProvider create(ShotScheduleModule module) {
    return new ShotScheduleViewProvider(module);
  }

  public static ShotHistoryView proxyProvideView(ShotScheduleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
