/*
 * Supplies the fragment's layout resource id from TelevisitModule.provideLayoutId.
 */
package com.ixmedex.imscare.televisit.di.modules;

public final class LayoutIdFactory implements dagger.internal.Factory<Integer> {
  private final TelevisitModule module;

  public LayoutIdFactory(TelevisitModule module) {
    this.module = module;
  }

  public static LayoutIdFactory create(TelevisitModule module) {
    return new LayoutIdFactory(module);
  }

  /**
   * No null check is needed because the id is a primitive int; get boxes it into an Integer.
   */
  public static int proxyProvideLayoutId(TelevisitModule instance) {
    return instance.provideLayoutId();
  }

  @Override
  public Integer get() {
    return proxyProvideLayoutId(module);
  }
}
