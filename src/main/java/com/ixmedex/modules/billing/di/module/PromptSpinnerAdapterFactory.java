/*
 * Builds the prompt spinner adapter by resolving a Context and a string list and passing both to
 * PaymentModule.createPromptSpinner. When the closed spinner shows the first entry, the adapter
 * displays the prompt hint text instead. The first element of the supplied list therefore acts as
 * a placeholder slot.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromptSpinnerAdapterFactory implements Factory<ArrayAdapter<String>> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ArrayList<String>> resourceSetProvider;

  public PromptSpinnerAdapterFactory(PaymentModule module, Provider<Context> contextProvider,
      Provider<ArrayList<String>> resourceSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceSetProvider = resourceSetProvider;
  }

  @Override
  public ArrayAdapter<String> get() {
    // Both providers are queried on each call, giving a new adapter over the list just provided.
    return providePromptSpinner(module, contextProvider.get(), resourceSetProvider.get());
  }

  public static PromptSpinnerAdapterFactory create(PaymentModule module,
      Provider<Context> contextProvider, Provider<ArrayList<String>> resourceSetProvider) {
    return new PromptSpinnerAdapterFactory(module, contextProvider, resourceSetProvider);
  }

  public static ArrayAdapter<String> providePromptSpinner(PaymentModule module, Context context,
      ArrayList<String> resourceSet) {
    // A null adapter raises a NullPointerException here rather than being returned.
    return  Preconditions.checkNotNullFromProvides(module.createPromptSpinner(context, resourceSet));
  }
}
