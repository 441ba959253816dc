/*
 * Supplies the appTopics string array for SettingsAdapterModule by passing Resources from its
 * provider to provideStringArray, which reads the MiscIds.listEntries array. Each get() reads the
 * resources again.
 */
package com.ixmedex.modules.settings.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStringArrayFactory implements Factory<String[]> {
  private final SettingsAdapterModule module;

  private final Provider<Resources> resourcesProvider;

  public SettingsStringArrayFactory(SettingsAdapterModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static SettingsStringArrayFactory create(SettingsAdapterModule module,
      Provider<Resources> resourcesProvider) {
    return new SettingsStringArrayFactory(module, resourcesProvider);
  }

  public static String[] proxyProvideStringArray(SettingsAdapterModule instance,
      Resources resources) {
    // A missing array resource makes Resources throw; a null result would be turned into a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStringArray(resources));
  }

  @Override
  public String[] get() {
    return proxyProvideStringArray(module, resourcesProvider.get());
  }
}
