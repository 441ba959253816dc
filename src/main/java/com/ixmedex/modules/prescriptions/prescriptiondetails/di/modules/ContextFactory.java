/*
 * Supplies the Android Context held by the details module and rejects null; the component caches
 * the first result.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContextFactory implements Factory<Context> {
  private final PrescriptionDetailsModule module;

  public ContextFactory(PrescriptionDetailsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(PrescriptionDetailsModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(PrescriptionDetailsModule instance) {
    // Throws NullPointerException when the fragment behind the module is not attached and
    // getContext() returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
