package com.ixmedex.modules.openedge.di.modules;

import dagger.internal.Factory;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class PageSizeFactory implements Factory<Integer> {
  private final OEPaymentModule module;

  public PageSizeFactory(OEPaymentModule module) {
    this.module = module;
  }

  /** Helps Dagger to resolve the dependency. */
  public static PageSizeFactory create(OEPaymentModule module) {
    return new PageSizeFactory(module);
  }

  /** Actual place which is responsible for Object initialisation. */
  public static int providePageSize(OEPaymentModule instance) {
    // The page size is whatever getModuleId returns on the payment module. It is read on each
    // call, with no range check.
    return instance.getModuleId();
  }

  /**
   * Obtains an instance of Integer.
   *
   * @return an instance of Integer.
   */
  @Override
  public Integer get() {
    // Boxes the int, so this never returns null.
    return providePageSize(module);
  }
}
