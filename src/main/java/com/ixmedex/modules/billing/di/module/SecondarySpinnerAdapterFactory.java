/*
 * Builds the secondary spinner adapter by resolving a Context and passing it to
 * PaymentModule.createSecondarySpinner, which fills the adapter from the secondary array resource.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondarySpinnerAdapterFactory implements Factory<ArrayAdapter<String>> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  public SecondarySpinnerAdapterFactory(PaymentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArrayAdapter<String> get() {
    // A new adapter is built on each call, using whatever Context the provider returns.
    return provideSecondarySpinner(module, contextProvider.get());
  }

  public static SecondarySpinnerAdapterFactory create(PaymentModule module,
      Provider<Context> contextProvider) {
    return new SecondarySpinnerAdapterFactory(module, contextProvider);
  }

  public static ArrayAdapter<String> provideSecondarySpinner(PaymentModule module, Context context) {
    // The adapter's backing list is fixed-size, so code that injects it must not add or remove
    // items.
    return  Preconditions.checkNotNullFromProvides(module.createSecondarySpinner(context));
  }
}
