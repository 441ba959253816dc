/*
 * Supplies the billing screen's Context by asking BillingModule for the fragment's activity.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final BillingModule module;

  public ContextFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(BillingModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(BillingModule module) {
    // While the fragment is not attached, getActivity yields null and this check throws a
    // NullPointerException, so resolve the context only after attachment.
    return  Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
