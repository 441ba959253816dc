/*
 * Produces the billing list presenter by taking a view and a model from their providers and
 * passing them to BillingModule.providePresenter. That method picks the presenter class and binds
 * the view before returning it. create wraps the providers in a reusable factory, and the static
 * providePresenter is the direct path when the view and model are already resolved.
 */
package com.ixmedex.modules.billing.di.module;

import com.ixmedex.modules.billing.model.BillingListModel;
import com.ixmedex.modules.billing.presenter.BillingPresenter;
import com.ixmedex.modules.billing.view.BillingListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingPresenterFactory implements Factory<BillingPresenter> {
  private final BillingModule module;

  private final Provider<BillingListView> viewProvider;

  private final Provider<BillingListModel> modelProvider;

  public BillingPresenterFactory(BillingModule module, Provider<BillingListView> viewProvider,
      Provider<BillingListModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public BillingPresenter get() {
    // The view is resolved before the model, and a new presenter is built on each call.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static BillingPresenterFactory create(BillingModule module,
      Provider<BillingListView> viewProvider, Provider<BillingListModel> modelProvider) {
    return new BillingPresenterFactory(module, viewProvider, modelProvider);
  }

  public static BillingPresenter providePresenter(BillingModule module, BillingListView view,
      BillingListModel model) {
    // Null is rejected here with a NullPointerException rather than reaching the caller.
    return  Preconditions.checkNotNullFromProvides(module.providePresenter(view, model));
  }
}
