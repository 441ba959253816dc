/*
 * Wraps RegistrationSearchResultModule.provideLayoutId as a Factory of Integer. Each get boxes the
 * same fixed id, and no null check is needed for a primitive.
 */
package com.ixmedex.imscare.registration.di.modules;

import dagger.internal.Factory;

public final class SearchLayoutIdFactory implements Factory<Integer> {
  private final RegistrationSearchResultModule module;

  public SearchLayoutIdFactory(RegistrationSearchResultModule module) {
    this.module = module;
  }

  public static SearchLayoutIdFactory create(RegistrationSearchResultModule module) {
    return new SearchLayoutIdFactory(module);
  }

  public static int proxyProvideLayoutId(RegistrationSearchResultModule instance) {
    return instance.provideLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideLayoutId(module);
  }
}
