/*
 * Returns the fragment held by the list module as the UpcomingShotsView. The null check throws a
 * NullPointerException if the module was constructed with a null fragment, and no caching happens
 * here.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import com.ixmedex.modules.shotschedule.view.UpcomingShotsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShotScheduleListViewProvider implements Factory<UpcomingShotsView> {
  private final ShotScheduleListModule module;

  public ShotScheduleListViewProvider(ShotScheduleListModule module) {
    this.module = module;
  }

  @Override
  public UpcomingShotsView get() {
    return proxyProvideView(module);
  }

  public static ShotScheduleListViewProvider create(ShotScheduleListModule module) {
    return new ShotScheduleListViewProvider(module);
  }

  public static UpcomingShotsView proxyProvideView(ShotScheduleListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
