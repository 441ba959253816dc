/*
 * Factory that asks SubscriptionModule for a Context on every get and keeps none itself; caching
 * is left to the DoubleCheck wrapper in SubscriptionComponent.
 */
package com.ixmedex.modules.settings.subscriptions.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final SubscriptionModule module;

  public ContextFactory(SubscriptionModule module) {
    this.module = module;
  }

  public static ContextFactory create(SubscriptionModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(SubscriptionModule instance) {
    // Throws instead of returning null, so a module that returns no context fails at injection
    // time.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
