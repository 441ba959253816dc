/*
 * Exposes the module's ChangeUsernameFragment as a SettingsErrorView; get() returns that same
 * fragment every time and builds nothing new.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.view.SettingsErrorView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AltSettingsViewFactory implements Factory<SettingsErrorView> {
  private final AltSettingsModule module;

  public AltSettingsViewFactory(AltSettingsModule module) {
    this.module = module;
  }

  public static AltSettingsViewFactory create(AltSettingsModule module) {
    return new AltSettingsViewFactory(module);
  }

  public static SettingsErrorView proxyProvideView(AltSettingsModule instance) {
    // Fails with NullPointerException if the module was constructed with a null fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public SettingsErrorView get() {
    return proxyProvideView(module);
  }
}
