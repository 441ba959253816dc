/*
 * Wraps RegistrationActivityModule.provideLayoutId as a Factory of Integer, boxing the fixed
 * activity layout id on each get; a primitive needs no null check.
 */
package com.ixmedex.imscare.registration.di.modules;

import dagger.internal.Factory;

public final class RegistrationActivityLayoutIdFactory implements Factory<Integer> {
  private final RegistrationActivityModule module;

  public RegistrationActivityLayoutIdFactory(RegistrationActivityModule module) {
    this.module = module;
  }

  public static RegistrationActivityLayoutIdFactory create(RegistrationActivityModule module) {
    return new RegistrationActivityLayoutIdFactory(module);
  }

  public static int proxyProvideLayoutId(RegistrationActivityModule instance) {
    return instance.provideLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideLayoutId(module);
  }
}
