/*
 * Supplies the details layout resource id from the module, boxed as an Integer to fit the Provider
 * type.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LayoutFactory implements Factory<Integer> {
  private final PrescriptionDetailsModule module;

  public LayoutFactory(PrescriptionDetailsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideLayout(module);
  }

  public static LayoutFactory create(PrescriptionDetailsModule module) {
    return new LayoutFactory(module);
  }

  // No null check is needed because the module returns a primitive int.
  public static int provideLayout(PrescriptionDetailsModule instance) {
    return instance.provideLayoutResId();
  }
}
