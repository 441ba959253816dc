/*
 * Supplies the module-id-to-drawable map from DashboardFragmentModule.provideIconMap; each get()
 * builds a fresh ten-entry HashMap, so changes made by one consumer are not seen by another.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ModuleIconMapFactory implements Factory<Map<String, Integer>> {
  private final DashboardFragmentModule module;

  public ModuleIconMapFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static ModuleIconMapFactory create(DashboardFragmentModule module) {
    return new ModuleIconMapFactory(module);
  }

  public static Map<String, Integer> proxyProvideIconMap(DashboardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideIconMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Map<String, Integer> get() {
    return proxyProvideIconMap(module);
  }
}
