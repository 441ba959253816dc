/*
 * Supplies the value of LayoutIds.settingsLayoutId from SettingsModule, boxed to Integer on each
 * get().
 */
package com.ixmedex.modules.settings.di.modules;

import dagger.internal.Factory;

public final class SettingsIntegerFactory implements Factory<Integer> {
  private final SettingsModule module;

  public SettingsIntegerFactory(SettingsModule module) {
    this.module = module;
  }

  public static SettingsIntegerFactory create(SettingsModule module) {
    return new SettingsIntegerFactory(module);
  }

  public static int proxyProvideIntegerResource(SettingsModule instance) {
    // The result is a primitive, so no not-null check applies.
    return instance.provideIntegerResource();
  }

  @Override
  public Integer get() {
    return proxyProvideIntegerResource(module);
  }
}
