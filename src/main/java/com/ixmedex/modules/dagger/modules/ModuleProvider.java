/*
 * Makes ThemeColors injectable: get() goes through the static provideModule to
 * AppModule.provideModule.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates through AppModule to ThemeColors.getInstance(); no new object is made here.
 */
public final class ModuleProvider implements Factory<ThemeColors> {
  private final AppModule module;

  public ModuleProvider(AppModule module) {
    this.module = module;
  }

  public static ModuleProvider create(AppModule module) {
    return new ModuleProvider(module);
  }

  public static ThemeColors provideModule(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if ThemeColors.getInstance() yields
    // null, so injection fails early instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideModule());
  }

  @Override
public ThemeColors get() {
    return provideModule(module);
  }
}
