/*
 * Supplies the int from AltSettingsModule.provideIntegerResource, boxed to Integer by get(), and
 * reads the module again on each call.
 */
package com.ixmedex.modules.settings.di.modules;

import dagger.internal.Factory;

public final class AltSettingsIntegerFactory implements Factory<Integer> {
  private final AltSettingsModule module;

  public AltSettingsIntegerFactory(AltSettingsModule module) {
    this.module = module;
  }

  public static AltSettingsIntegerFactory create(AltSettingsModule module) {
    return new AltSettingsIntegerFactory(module);
  }

  public static int proxyProvideIntegerResource(AltSettingsModule instance) {
    // The module method returns a primitive int, so no not-null check applies here.
    return instance.provideIntegerResource();
  }

  @Override
  public Integer get() {
    return proxyProvideIntegerResource(module);
  }
}
