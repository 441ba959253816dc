/*
 * Supplies the Context of the fragment held by a FollowUpFragmentModule through the Factory
 * interface. Each get() asks the module again instead of keeping a value.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowUpContextFactory implements Factory<Context> {
  private final FollowUpFragmentModule module;

  public FollowUpContextFactory(FollowUpFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static FollowUpContextFactory create(FollowUpFragmentModule module) {
    return new FollowUpContextFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns no Context. For example, getContext()
   * gives null before the fragment is attached.
   */
  public static Context provideContext(FollowUpFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
