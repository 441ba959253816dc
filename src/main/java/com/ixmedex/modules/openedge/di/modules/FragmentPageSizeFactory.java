package com.ixmedex.modules.openedge.di.modules;

import dagger.internal.Factory;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class FragmentPageSizeFactory implements Factory<Integer> {
  private final OESavedCardListModule module;

  public FragmentPageSizeFactory(OESavedCardListModule module) {
    this.module = module;
  }

  /** Helps Dagger to resolve the dependency. */
  public static FragmentPageSizeFactory create(OESavedCardListModule module) {
    return new FragmentPageSizeFactory(module);
  }

  /** Actual place which is responsible for Object initialisation. */
  public static int provideFragmentPageSize(OESavedCardListModule instance) {
    // The page size is whatever getModuleId returns on the saved-card module. It is read on each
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
    return provideFragmentPageSize(module);
  }
}
