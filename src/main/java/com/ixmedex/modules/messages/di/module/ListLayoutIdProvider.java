/*
 * Factory that supplies the message list screen's layout id by calling ListModule.layoutId on each
 * get() and boxing the int result.
 */
package com.ixmedex.modules.messages.di.module;

import dagger.internal.Factory;

public final class ListLayoutIdProvider implements Factory<Integer> {
  private final ListModule module;

  public ListLayoutIdProvider(ListModule module) {
    this.module = module;
  }

  public static ListLayoutIdProvider create(ListModule module) {
    return new ListLayoutIdProvider(module);
  }

  public static int provideLayoutId(ListModule instance) {
    return instance.layoutId();
  }

  @Override
  public Integer get() {
    return provideLayoutId(module);
  }
}
