/*
 * Factory that builds a SubscriptionsPresenter by first getting a model from modelProvider and
 * then passing it to SubscriptionModule.providePresenter. It stores both at construction and does
 * no work until get. SubscriptionComponent wraps it in DoubleCheck, so the presenter is made once
 * per component.
 */
package com.ixmedex.modules.settings.subscriptions.di.modules;

import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModel;
import com.ixmedex.modules.settings.subscriptions.mvp.presenter.SubscriptionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionPresenterFactory implements Factory<SubscriptionsPresenter> {
  private final SubscriptionModule module;

  private final Provider<SubscriptionsModel> modelProvider;

  public SubscriptionPresenterFactory(SubscriptionModule module,
      Provider<SubscriptionsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static SubscriptionPresenterFactory create(SubscriptionModule module,
      Provider<SubscriptionsModel> modelProvider) {
    return new SubscriptionPresenterFactory(module, modelProvider);
  }

  public static SubscriptionsPresenter providePresenter(SubscriptionModule instance,
      SubscriptionsModel model) {
    // A null presenter from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(model));
  }

  @Override
  public SubscriptionsPresenter get() {
    return providePresenter(module, modelProvider.get());
  }
}
