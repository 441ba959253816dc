/*
 * Supplies the value of LayoutIds.adapterLayoutId through
 * SettingsAdapterModule.provideIntegerResource, boxed to Integer on each get().
 */
package com.ixmedex.modules.settings.di.modules;

import dagger.internal.Factory;

public final class SettingsAdapterIntegerFactory implements Factory<Integer> {
  private final SettingsAdapterModule module;

  public SettingsAdapterIntegerFactory(SettingsAdapterModule module) {
    this.module = module;
  }

  public static SettingsAdapterIntegerFactory create(SettingsAdapterModule module) {
    return new SettingsAdapterIntegerFactory(module);
  }

  public static int proxyProvideIntegerResource(SettingsAdapterModule instance) {
    // The result is a primitive, so unlike the object-returning providers here it has no not-null
    // check.
    return instance.provideIntegerResource();
  }

  @Override
  public Integer get() {
    return proxyProvideIntegerResource(module);
  }
}
