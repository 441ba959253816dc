/*
 * Supplies the dashboard fragment's layout resource id from DashboardFragmentModule, unboxing
 * nothing and caching nothing: each get() calls the module again.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import dagger.internal.Factory;

public final class FragmentLayoutIdFactory implements Factory<Integer> {
  private final DashboardFragmentModule module;

  public FragmentLayoutIdFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static FragmentLayoutIdFactory create(DashboardFragmentModule module) {
    return new FragmentLayoutIdFactory(module);
  }

  public static int proxyProvideFragmentLayoutId(DashboardFragmentModule instance) {
    return instance.provideFragmentLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideFragmentLayoutId(module);
  }
}
