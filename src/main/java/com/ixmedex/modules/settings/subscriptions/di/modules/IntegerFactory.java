/*
 * Factory for the fragment's layout id: each get reads provideCount from SubscriptionModule and
 * boxes the int into an Integer, with no null check because a primitive cannot be null.
 */
package com.ixmedex.modules.settings.subscriptions.di.modules;

import dagger.internal.Factory;

public final class IntegerFactory implements Factory<Integer> {
  private final SubscriptionModule module;

  public IntegerFactory(SubscriptionModule module) {
    this.module = module;
  }

  public static IntegerFactory create(SubscriptionModule module) {
    return new IntegerFactory(module);
  }

  public static int provideCount(SubscriptionModule instance) {
    return instance.provideCount();
  }

  @Override
  public Integer get() {
    return provideCount(module);
  }
}
