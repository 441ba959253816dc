/*
 * Builds the labeled spinner adapter for the payment form. It resolves a Context and a string list
 * from providers and passes them to PaymentModule.createLabeledSpinner. When the spinner is closed
 * on the first item, that adapter shows a prompt string in its place, and it colors drop-down rows
 * by whether each row is enabled.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LabeledSpinnerAdapterFactory implements Factory<ArrayAdapter<String>> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ArrayList<String>> resourceSetProvider;

  public LabeledSpinnerAdapterFactory(PaymentModule module, Provider<Context> contextProvider,
      Provider<ArrayList<String>> resourceSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceSetProvider = resourceSetProvider;
  }

  @Override
  public ArrayAdapter<String> get() {
    // Both providers are queried on each call, and the module creates a new adapter instance every
    // time.
    return provideLabeledSpinner(module, contextProvider.get(), resourceSetProvider.get());
  }

  public static LabeledSpinnerAdapterFactory create(PaymentModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> resourceSetProvider) {
    return new LabeledSpinnerAdapterFactory(module, contextProvider, resourceSetProvider);
  }

  public static ArrayAdapter<String> provideLabeledSpinner(PaymentModule module, Context context,
      ArrayList<String> resourceSet) {
    // A null adapter raises a NullPointerException here instead of being returned.
    return  Preconditions.checkNotNullFromProvides(module.createLabeledSpinner(context, resourceSet));
  }
}
