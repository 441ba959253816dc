/*
 * Exposes the module's report layout id as an Integer provider. Each get() reads the module again
 * and boxes the int.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import dagger.internal.Factory;

public final class ReportLayoutIdFactory implements Factory<Integer> {
  private final ReportFragmentModule module;

  public ReportLayoutIdFactory(ReportFragmentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideLayoutId(module);
  }

  public static ReportLayoutIdFactory create(ReportFragmentModule module) {
    return new ReportLayoutIdFactory(module);
  }

  /**
   * Returns the primitive directly; an int cannot be null, so there is no check.
   */
  public static int provideLayoutId(ReportFragmentModule module) {
    return module.provideLayoutId();
  }
}
