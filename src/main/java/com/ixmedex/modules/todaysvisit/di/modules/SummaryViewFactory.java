/*
 * Hands out the module's VisitState fragment as the DemographicsView. The module keeps a single
 * fragment, so every get() returns the same object.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SummaryViewFactory implements Factory<DemographicsView> {
  private final SummaryFragmentModule module;

  public SummaryViewFactory(SummaryFragmentModule module) {
    this.module = module;
  }

  @Override
  public DemographicsView get() {
    return provideView(module);
  }

  public static SummaryViewFactory create(SummaryFragmentModule module) {
    return new SummaryViewFactory(module);
  }

  /**
   * Rejects a null fragment with a NullPointerException, so callers never receive a null view
   * here.
   */
  public static DemographicsView provideView(SummaryFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
