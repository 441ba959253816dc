/*
 * Produces the payment form presenter. It takes a BillingFormView and a BillingApiModel from
 * providers and hands them to PaymentModule.providePaymentPresenter, which returns a
 * BillingFormPresenterImpl built with both. create builds a factory over the providers, and the
 * static providePaymentPresenter bypasses them when the view and model are already in hand.
 */
package com.ixmedex.modules.billing.di.module;

import com.ixmedex.modules.billing.model.BillingApiModel;
import com.ixmedex.modules.billing.presenter.BaseBillingPresenter;
import com.ixmedex.modules.billing.view.BillingFormView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentPresenterFactory implements Factory<BaseBillingPresenter> {
  private final PaymentModule module;

  private final Provider<BillingFormView> viewProvider;

  private final Provider<BillingApiModel> modelProvider;

  public PaymentPresenterFactory(PaymentModule module, Provider<BillingFormView> viewProvider,
      Provider<BillingApiModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public BaseBillingPresenter get() {
    // The view is resolved before the model, and a new presenter is built on each call.
    return providePaymentPresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static PaymentPresenterFactory create(PaymentModule module,
      Provider<BillingFormView> viewProvider, Provider<BillingApiModel> modelProvider) {
    return new PaymentPresenterFactory(module, viewProvider, modelProvider);
  }

  public static BaseBillingPresenter providePaymentPresenter(PaymentModule module,
      BillingFormView view, BillingApiModel model) {
    // Null is rejected with a NullPointerException rather than returned.
    return  Preconditions.checkNotNullFromProvides(module.providePaymentPresenter(view, model));
  }
}
