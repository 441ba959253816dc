/*
 * Supplies the Context of the fragment held by a SummaryFragmentModule through the Factory
 * interface. Each get() asks the module again instead of caching.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SummaryContextFactory implements Factory<Context> {
  private final SummaryFragmentModule module;

  public SummaryContextFactory(SummaryFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static SummaryContextFactory create(SummaryFragmentModule module) {
    return new SummaryContextFactory(module);
  }

  /**
   * Throws NullPointerException when the module has no Context to give, for example before the
   * fragment is attached.
   */
  public static Context provideContext(SummaryFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
