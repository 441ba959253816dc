/*
 * Supplies the Context from TelevisitModule.provideContext, which reads the fragment's getContext
 * at the moment get is called.
 */
package com.ixmedex.imscare.televisit.di.modules;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final TelevisitModule module;

  public ContextFactory(TelevisitModule module) {
    this.module = module;
  }

  public static ContextFactory create(TelevisitModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyProvideContext(TelevisitModule instance) {
    // Throws NullPointerException if the fragment has no context, for example before it is
    // attached.
    return dagger.internal.Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }
}
