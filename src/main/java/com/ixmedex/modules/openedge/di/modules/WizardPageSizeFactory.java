package com.ixmedex.modules.openedge.di.modules;

import dagger.internal.Factory;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class WizardPageSizeFactory implements Factory<Integer> {
  private final OEWebViewModule module;

  public WizardPageSizeFactory(OEWebViewModule module) {
    this.module = module;
  }

  /** Helps Dagger to resolve the dependency. */
  public static WizardPageSizeFactory create(OEWebViewModule module) {
    return new WizardPageSizeFactory(module);
  }

  /** Actual place which is responsible for Object initialisation. */
  public static int provideWizardPageSize(OEWebViewModule instance) {
    // The page size is whatever getModuleId returns on the web view module. It is read on each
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
    return provideWizardPageSize(module);
  }
}
