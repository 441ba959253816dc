/*
 * Exposes the module's follow-up layout id as an Integer provider. Each get() reads the module
 * again and boxes the int.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import dagger.internal.Factory;

public final class FollowUpLayoutIdFactory implements Factory<Integer> {
  private final FollowUpFragmentModule module;

  public FollowUpLayoutIdFactory(FollowUpFragmentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideLayoutId(module);
  }

  public static FollowUpLayoutIdFactory create(FollowUpFragmentModule module) {
    return new FollowUpLayoutIdFactory(module);
  }

  /**
   * Returns the primitive directly, with no null check, since an int cannot be null.
   */
  public static int provideLayoutId(FollowUpFragmentModule module) {
    return module.provideLayoutId();
  }
}
