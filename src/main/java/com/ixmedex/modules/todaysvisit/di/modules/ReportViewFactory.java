/*
 * Hands out the module's TodaysVisitFragment2 as the CheckInView. Every get() returns that same
 * fragment.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.view.CheckInView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportViewFactory implements Factory<CheckInView> {
  private final ReportFragmentModule module;

  public ReportViewFactory(ReportFragmentModule module) {
    this.module = module;
  }

  @Override
  public CheckInView get() {
    return provideView(module);
  }

  public static ReportViewFactory create(ReportFragmentModule module) {
    return new ReportViewFactory(module);
  }

  /**
   * Rejects a null fragment with a NullPointerException, so views from here are never null.
   */
  public static CheckInView provideView(ReportFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
