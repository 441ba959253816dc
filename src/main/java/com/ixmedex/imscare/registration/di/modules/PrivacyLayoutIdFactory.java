/*
 * Wraps PrivacyFragmentModule.provideLayoutId as a Factory of Integer. The int is boxed on each
 * get, and no null check is needed because a primitive cannot be null.
 */
package com.ixmedex.imscare.registration.di.modules;

import dagger.internal.Factory;

public final class PrivacyLayoutIdFactory implements Factory<Integer> {
  private final PrivacyFragmentModule module;

  public PrivacyLayoutIdFactory(PrivacyFragmentModule module) {
    this.module = module;
  }

  public static PrivacyLayoutIdFactory create(PrivacyFragmentModule module) {
    return new PrivacyLayoutIdFactory(module);
  }

  public static int proxyProvideLayoutId(PrivacyFragmentModule instance) {
    return instance.provideLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideLayoutId(module);
  }
}
