/*
 * Supplies SnackbarHelper objects by calling AppModule.provideClock. That method constructs a new
 * object each time, so get() never returns a shared instance.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.commonutils.utils.SnackbarHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockProvider implements Factory<SnackbarHelper> {
  private final AppModule module;

  public ClockProvider(AppModule module) {
    this.module = module;
  }

  public static ClockProvider create(AppModule module) {
    return new ClockProvider(module);
  }

  public static SnackbarHelper provideClock(AppModule instance) {
    // The null check cannot trip, because provideClock returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }

  @Override
public SnackbarHelper get() {
    return provideClock(module);
  }
}
