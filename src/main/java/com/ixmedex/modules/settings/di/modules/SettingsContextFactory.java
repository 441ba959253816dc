/*
 * Supplies the Context of SettingsAdapterModule's fragment, read anew on each get().
 */
package com.ixmedex.modules.settings.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsContextFactory implements Factory<Context> {
  private final SettingsAdapterModule module;

  public SettingsContextFactory(SettingsAdapterModule module) {
    this.module = module;
  }

  public static SettingsContextFactory create(SettingsAdapterModule module) {
    return new SettingsContextFactory(module);
  }

  public static Context proxyProvideContext(SettingsAdapterModule instance) {
    // A detached fragment yields a null Context, which this check turns into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }
}
