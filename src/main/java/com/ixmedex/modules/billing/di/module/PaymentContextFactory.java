/*
 * Supplies the payment screen's Context by asking PaymentModule for its fragment's activity.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentContextFactory implements Factory<Context> {
  private final PaymentModule module;

  public PaymentContextFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static PaymentContextFactory create(PaymentModule module) {
    return new PaymentContextFactory(module);
  }

  public static Context provideContext(PaymentModule module) {
    // getActivity returns null before the fragment is attached or after it is detached, and this
    // check then throws a NullPointerException instead of handing out null.
    return  Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
