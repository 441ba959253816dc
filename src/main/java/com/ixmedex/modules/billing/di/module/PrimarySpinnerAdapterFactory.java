/*
 * Builds the primary spinner adapter by resolving a Context and passing it to
 * PaymentModule.createPrimarySpinner, which fills the adapter from the primary array resource.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrimarySpinnerAdapterFactory implements Factory<ArrayAdapter<String>> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  public PrimarySpinnerAdapterFactory(PaymentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArrayAdapter<String> get() {
    // A new adapter is built on each call, using whatever Context the provider returns.
    return providePrimarySpinner(module, contextProvider.get());
  }

  public static PrimarySpinnerAdapterFactory create(PaymentModule module,
      Provider<Context> contextProvider) {
    return new PrimarySpinnerAdapterFactory(module, contextProvider);
  }

  public static ArrayAdapter<String> providePrimarySpinner(PaymentModule module, Context context) {
    // The adapter's backing list is fixed-size, so code that injects it must not add or remove
    // items.
    return  Preconditions.checkNotNullFromProvides(module.createPrimarySpinner(context));
  }
}
