package com.ixmedex.modules.openedge.di.modules;

import dagger.internal.Factory;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class PageLimitFactory implements Factory<Integer> {
  private final OEPaymentModule module;

  public PageLimitFactory(OEPaymentModule module) {
    this.module = module;
  }

  /** Helps Dagger to resolve the dependency. */
  public static PageLimitFactory create(OEPaymentModule module) {
    return new PageLimitFactory(module);
  }

  /** Actual place which is responsible for Object initialisation. */
  public static int providePageLimit(OEPaymentModule instance) {
    // The page limit is whatever getPresenterId returns on the payment module. It is read on each
    // call, with no range check.
    return instance.getPresenterId();
  }

  /**
   * Obtains an instance of Integer.
   *
   * @return an instance of Integer.
   */
  @Override
  public Integer get() {
    // Boxes the int, so this never returns null.
    return providePageLimit(module);
  }
}
