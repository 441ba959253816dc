/*
 * Dagger factory that yields an Integer by calling provideLayoutId on the held CcdaModule on every
 * get; the static create and provideInteger helpers build the factory or call the module directly.
 */
package com.ixmedex.modules.ccda.di.modules;

import dagger.internal.Factory;

public final class CcdaModuleProviders implements Factory<Integer> {
  private final CcdaModule module;

  public CcdaModuleProviders(CcdaModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInteger(module);
  }

  public static CcdaModuleProviders create(CcdaModule module) {
    return new CcdaModuleProviders(module);
  }

  public static int provideInteger(CcdaModule instance) {
    return instance.provideLayoutId();
  }
}
