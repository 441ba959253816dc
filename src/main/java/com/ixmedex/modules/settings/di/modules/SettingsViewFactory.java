/*
 * Exposes SettingsModule's ChangePasswordFragment as the SettingsMessageView; every get() returns
 * the same fragment object.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.view.SettingsMessageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsViewFactory implements Factory<SettingsMessageView> {
  private final SettingsModule module;

  public SettingsViewFactory(SettingsModule module) {
    this.module = module;
  }

  public static SettingsViewFactory create(SettingsModule module) {
    return new SettingsViewFactory(module);
  }

  public static SettingsMessageView proxyProvideView(SettingsModule instance) {
    // A module constructed with a null fragment fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public SettingsMessageView get() {
    return proxyProvideView(module);
  }
}
