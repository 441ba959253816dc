/*
 * Exposes the module's summary resource id as an Integer provider. Each get() reads the module
 * again and boxes the int.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import dagger.internal.Factory;

public final class SummaryIntFactory implements Factory<Integer> {
  private final SummaryFragmentModule module;

  public SummaryIntFactory(SummaryFragmentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideIntResource(module);
  }

  public static SummaryIntFactory create(SummaryFragmentModule module) {
    return new SummaryIntFactory(module);
  }

  /**
   * Passes the primitive straight through; an int needs no null check.
   */
  public static int provideIntResource(SummaryFragmentModule module) {
    return module.provideIntResource();
  }
}
