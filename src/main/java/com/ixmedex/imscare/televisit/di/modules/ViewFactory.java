/*
 * Supplies the TelevisitView, which TelevisitModule.provideView returns as the held fragment
 * itself.
 */
package com.ixmedex.imscare.televisit.di.modules;

import com.ixmedex.imscare.televisit.view.TelevisitView;

public final class ViewFactory implements dagger.internal.Factory<TelevisitView> {
  private final TelevisitModule module;

  public ViewFactory(TelevisitModule module) {
    this.module = module;
  }

  public static ViewFactory create(TelevisitModule module) {
    return new ViewFactory(module);
  }

  public static TelevisitView proxyProvideView(TelevisitModule instance) {
    // Throws NullPointerException if the module was built with a null fragment.
    return dagger.internal.Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelevisitView get() {
    return proxyProvideView(module);
  }
}
