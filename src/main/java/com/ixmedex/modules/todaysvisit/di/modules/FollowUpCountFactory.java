/*
 * Exposes the module's follow-up count resource id as an Integer provider. Each get() reads the
 * module again and boxes the int.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import dagger.internal.Factory;

public final class FollowUpCountFactory implements Factory<Integer> {
  private final FollowUpFragmentModule module;

  public FollowUpCountFactory(FollowUpFragmentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideCountResource(module);
  }

  public static FollowUpCountFactory create(FollowUpFragmentModule module) {
    return new FollowUpCountFactory(module);
  }

  /**
   * No null check is needed here, because the module returns a primitive int.
   */
  public static int provideCountResource(FollowUpFragmentModule module) {
    return module.provideCountResource();
  }
}
