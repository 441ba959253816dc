/*
 * Supplies the phone icon map from DashboardFragmentModule.provideIconPhoneMap. Each get() yields
 * a fresh HashMap with seven entries, so ids 300, 335 and 338 resolve to null.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ModuleIconPhoneMapFactory implements Factory<Map<String, Integer>> {
  private final DashboardFragmentModule module;

  public ModuleIconPhoneMapFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static ModuleIconPhoneMapFactory create(DashboardFragmentModule module) {
    return new ModuleIconPhoneMapFactory(module);
  }

  public static Map<String, Integer> proxyProvideIconPhoneMap(DashboardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideIconPhoneMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Map<String, Integer> get() {
    return proxyProvideIconPhoneMap(module);
  }
}
