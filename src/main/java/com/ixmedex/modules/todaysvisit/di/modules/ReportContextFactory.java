/*
 * Supplies the Context of the fragment held by a ReportFragmentModule through the Factory
 * interface. Each get() asks the module again.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportContextFactory implements Factory<Context> {
  private final ReportFragmentModule module;

  public ReportContextFactory(ReportFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ReportContextFactory create(ReportFragmentModule module) {
    return new ReportContextFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns no Context, as happens before the fragment
   * is attached.
   */
  public static Context provideContext(ReportFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
