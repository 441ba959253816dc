package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.ModuleColorInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates through AppModule to ModuleColorInt.getInstance(); no new object is made here.
 */
public final class ModuleProvider implements Factory<ModuleColorInt> {
  private final AppModule module;

  public ModuleProvider(AppModule module) {
    this.module = module;
  }

  public static ModuleProvider create(AppModule module) {
    return new ModuleProvider(module);
  }

  public static ModuleColorInt provideModule(AppModule instance) {
    return Preconditions.e(instance.provideModule());
  }

  @Override
public ModuleColorInt get() {
    return provideModule(module);
  }
}
