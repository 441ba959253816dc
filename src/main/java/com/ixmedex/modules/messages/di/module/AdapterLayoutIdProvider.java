/*
 * Factory that supplies the message row layout id by asking ListModule.adapterLayoutId on each
 * get() and boxing the int; create and the static method share that path.
 */
package com.ixmedex.modules.messages.di.module;

import dagger.internal.Factory;

public final class AdapterLayoutIdProvider implements Factory<Integer> {
  private final ListModule module;

  public AdapterLayoutIdProvider(ListModule module) {
    this.module = module;
  }

  public static AdapterLayoutIdProvider create(ListModule module) {
    return new AdapterLayoutIdProvider(module);
  }

  public static int provideAdapterLayoutId(ListModule instance) {
    return instance.adapterLayoutId();
  }

  @Override
  public Integer get() {
    return provideAdapterLayoutId(module);
  }
}
