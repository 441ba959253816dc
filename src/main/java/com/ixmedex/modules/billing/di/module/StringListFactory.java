/*
 * Supplies a resizable copy of a string array resource by resolving a Context and passing it to
 * PaymentModule.createStringList.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringListFactory implements Factory<ArrayList<String>> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  public StringListFactory(PaymentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArrayList<String> get() {
    // The list is rebuilt from resources on each call, so every caller gets its own copy and may
    // change it.
    return provideStringList(module, contextProvider.get());
  }

  public static StringListFactory create(PaymentModule module,
      Provider<Context> contextProvider) {
    return new StringListFactory(module, contextProvider);
  }

  public static ArrayList<String> provideStringList(PaymentModule module, Context context) {
    // A null Context makes the module fail when it reads resources, before this check is reached.
    return  Preconditions.checkNotNullFromProvides(module.createStringList(context));
  }
}
