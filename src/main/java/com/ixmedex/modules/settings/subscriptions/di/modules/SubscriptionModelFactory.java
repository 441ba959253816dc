/*
 * Factory that builds a SubscriptionsModel from three upstream providers: context, API and network
 * client. Construction only stores the providers, and nothing is resolved until get. get calls
 * each provider in argument order and hands the results to SubscriptionModule.provideModel.
 * Because the API provider itself resolves Retrofit, a single get here can set off the whole chain
 * below the model.
 */
package com.ixmedex.modules.settings.subscriptions.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.settings.subscriptions.api.SubscriptionsApi;
import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionModelFactory implements Factory<SubscriptionsModel> {
  private final SubscriptionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionsApi> apiProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public SubscriptionModelFactory(SubscriptionModule module, Provider<Context> contextProvider,
      Provider<SubscriptionsApi> apiProvider, Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static SubscriptionModelFactory create(SubscriptionModule module,
      Provider<Context> contextProvider, Provider<SubscriptionsApi> apiProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new SubscriptionModelFactory(module, contextProvider, apiProvider, networkClientProvider);
  }

  public static SubscriptionsModel provideModel(SubscriptionModule instance, Context context,
      SubscriptionsApi api, ApiRequestHandler networkClient) {
    // Throws if the module returns null, so a broken model setup shows up when the presenter is
    // first built rather than on first use.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(context, api, networkClient));
  }

  @Override
  public SubscriptionsModel get() {
    return provideModel(module, contextProvider.get(), apiProvider.get(), networkClientProvider.get());
  }
}
