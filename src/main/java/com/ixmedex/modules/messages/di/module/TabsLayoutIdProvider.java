/*
 * Factory that supplies the message tabs screen's layout id by calling TabsModule.layoutId on each
 * get() and boxing the int result.
 */
package com.ixmedex.modules.messages.di.module;

import dagger.internal.Factory;

public final class TabsLayoutIdProvider implements Factory<Integer> {
  private final TabsModule module;

  public TabsLayoutIdProvider(TabsModule module) {
    this.module = module;
  }

  public static TabsLayoutIdProvider create(TabsModule module) {
    return new TabsLayoutIdProvider(module);
  }

  public static int provideLayoutId(TabsModule instance) {
    return instance.layoutId();
  }

  @Override
  public Integer get() {
    return provideLayoutId(module);
  }
}
