/*
 * Hands out the Context held by DashboardModule, which is the DashboardActivity itself. get() goes
 * through the static proxy, which turns a null from the module into a NullPointerException with
 * the message shown.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final DashboardModule module;

  public ContextFactory(DashboardModule module) {
    this.module = module;
  }

  public static ContextFactory create(DashboardModule module) {
    return new ContextFactory(module);
  }

  /**
   * The static form lets callers that already hold a module instance skip building a factory
   * object.
   */
  public static Context proxyProvideContext(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }
}
