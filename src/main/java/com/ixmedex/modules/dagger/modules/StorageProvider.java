/*
 * Makes SecurePreferences injectable: get() passes the stored AppModule to the static
 * provideStorage, which can also be used without a factory instance.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.commonutils.utils.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns SecurePreferences.Companion.getOrCreate(application) through AppModule, so this class
 * creates no preferences object itself.
 */
public final class StorageProvider implements Factory<SecurePreferences> {
  private final AppModule module;

  public StorageProvider(AppModule module) {
    this.module = module;
  }

  public static StorageProvider create(AppModule module) {
    return new StorageProvider(module);
  }

  public static SecurePreferences provideStorage(AppModule instance) {
    // Each call repeats the getOrCreate lookup with the module's Application, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStorage());
  }

  @Override
public SecurePreferences get() {
    return provideStorage(module);
  }
}
