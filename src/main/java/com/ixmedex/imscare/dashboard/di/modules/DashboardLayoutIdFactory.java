/*
 * Supplies the DashboardActivity's layout resource id from DashboardModule, boxed as an Integer on
 * every get(); no other inputs are involved, and the value never changes between calls.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import dagger.internal.Factory;

public final class DashboardLayoutIdFactory implements Factory<Integer> {
  private final DashboardModule module;

  public DashboardLayoutIdFactory(DashboardModule module) {
    this.module = module;
  }

  public static DashboardLayoutIdFactory create(DashboardModule module) {
    return new DashboardLayoutIdFactory(module);
  }

  public static int proxyProvideLayoutId(DashboardModule instance) {
    return instance.provideLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideLayoutId(module);
  }
}
