/*
 * Supplies the Context of the fragment held by a VisitFragmentModule through the Factory
 * interface. Each get() asks the module again.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisitContextFactory implements Factory<Context> {
  private final VisitFragmentModule module;

  public VisitContextFactory(VisitFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static VisitContextFactory create(VisitFragmentModule module) {
    return new VisitContextFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns no Context, as before the fragment is
   * attached.
   */
  public static Context provideContext(VisitFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
