/*
 * Exposes the module's SettingsFragment as the SettingsScreenView; get() returns that same
 * fragment object each time and builds no new view.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.view.SettingsScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsAdapterViewFactory implements Factory<SettingsScreenView> {
  private final SettingsAdapterModule module;

  public SettingsAdapterViewFactory(SettingsAdapterModule module) {
    this.module = module;
  }

  public static SettingsAdapterViewFactory create(SettingsAdapterModule module) {
    return new SettingsAdapterViewFactory(module);
  }

  public static SettingsScreenView proxyProvideView(SettingsAdapterModule instance) {
    // A module constructed with a null fragment fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public SettingsScreenView get() {
    return proxyProvideView(module);
  }
}
