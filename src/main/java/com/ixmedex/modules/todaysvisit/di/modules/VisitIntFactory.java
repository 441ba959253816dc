/*
 * Exposes the module's visit-forms resource id as an Integer provider. Each get() reads the module
 * again and boxes the int.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import dagger.internal.Factory;

public final class VisitIntFactory implements Factory<Integer> {
  private final VisitFragmentModule module;

  public VisitIntFactory(VisitFragmentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideIntResource(module);
  }

  public static VisitIntFactory create(VisitFragmentModule module) {
    return new VisitIntFactory(module);
  }

  /**
   * Passes the primitive straight through; an int needs no null check.
   */
  public static int provideIntResource(VisitFragmentModule module) {
    return module.provideIntResource();
  }
}
