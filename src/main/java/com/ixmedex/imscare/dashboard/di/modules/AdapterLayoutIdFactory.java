/*
 * Supplies the dashboard adapter's row layout resource id by calling DashboardFragmentModule on
 * every get() and boxing the int; the module is only dereferenced at get(), so a null module fails
 * there, not at construction.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import dagger.internal.Factory;

public final class AdapterLayoutIdFactory implements Factory<Integer> {
  private final DashboardFragmentModule module;

  public AdapterLayoutIdFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static AdapterLayoutIdFactory create(DashboardFragmentModule module) {
    return new AdapterLayoutIdFactory(module);
  }

  public static int proxyProvideAdapterLayoutId(DashboardFragmentModule instance) {
    return instance.provideAdapterLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideAdapterLayoutId(module);
  }
}
