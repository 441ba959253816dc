/*
 * Supplies the Application that SettingsAdapterModule reads through its fragment's activity, and
 * repeats that lookup on each get().
 */
package com.ixmedex.modules.settings.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsApplicationFactory implements Factory<Application> {
  private final SettingsAdapterModule module;

  public SettingsApplicationFactory(SettingsAdapterModule module) {
    this.module = module;
  }

  public static SettingsApplicationFactory create(SettingsAdapterModule module) {
    return new SettingsApplicationFactory(module);
  }

  public static Application proxyProvideApplication(SettingsAdapterModule instance) {
    // The lookup needs an attached fragment; a null activity fails inside the module before this
    // not-null check is reached.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }

  @Override
  public Application get() {
    return proxyProvideApplication(module);
  }
}
