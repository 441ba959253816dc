/*
 * Exposes the module's report count resource id as an Integer provider. Each get() reads the
 * module again and boxes the int.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import dagger.internal.Factory;

public final class ReportCountFactory implements Factory<Integer> {
  private final ReportFragmentModule module;

  public ReportCountFactory(ReportFragmentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideCountResource(module);
  }

  public static ReportCountFactory create(ReportFragmentModule module) {
    return new ReportCountFactory(module);
  }

  /**
   * No null check is needed here, because the module returns a primitive int.
   */
  public static int provideCountResource(ReportFragmentModule module) {
    return module.provideCountResource();
  }
}
