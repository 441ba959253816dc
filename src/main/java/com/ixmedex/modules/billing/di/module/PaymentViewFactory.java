/*
 * Exposes the payment fragment as the BillingFormView through PaymentModule.providePaymentView,
 * once per get call.
 */
package com.ixmedex.modules.billing.di.module;

import com.ixmedex.modules.billing.view.BillingFormView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentViewFactory implements Factory<BillingFormView> {
  private final PaymentModule module;

  public PaymentViewFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public BillingFormView get() {
    return providePaymentView(module);
  }

  public static PaymentViewFactory create(PaymentModule module) {
    return new PaymentViewFactory(module);
  }

  public static BillingFormView providePaymentView(PaymentModule module) {
    // The module only assigns its fragment in the constructor, so this check throws only if the
    // module was built with a null fragment.
    return  Preconditions.checkNotNullFromProvides(module.providePaymentView());
  }
}
