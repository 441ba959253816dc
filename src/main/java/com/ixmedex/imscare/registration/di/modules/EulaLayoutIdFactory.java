/*
 * Wraps EulaFragmentModule.provideLayoutId as a Factory of Integer; get boxes the int, so unlike
 * the other factories it needs no null check.
 */
package com.ixmedex.imscare.registration.di.modules;

import dagger.internal.Factory;

public final class EulaLayoutIdFactory implements Factory<Integer> {
  private final EulaFragmentModule module;

  public EulaLayoutIdFactory(EulaFragmentModule module) {
    this.module = module;
  }

  public static EulaLayoutIdFactory create(EulaFragmentModule module) {
    return new EulaLayoutIdFactory(module);
  }

  public static int proxyProvideLayoutId(EulaFragmentModule instance) {
    return instance.provideLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideLayoutId(module);
  }
}
