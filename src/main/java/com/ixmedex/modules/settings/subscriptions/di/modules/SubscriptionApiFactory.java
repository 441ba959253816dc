/*
 * Factory that turns a Retrofit instance into a SubscriptionsApi through SubscriptionModule. Each
 * get first pulls Retrofit from retrofitProvider and then passes it to provideApi, so the Retrofit
 * lookup happens once per API created, not at construction.
 */
package com.ixmedex.modules.settings.subscriptions.di.modules;

import com.ixmedex.modules.settings.subscriptions.api.SubscriptionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SubscriptionApiFactory implements Factory<SubscriptionsApi> {
  private final SubscriptionModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SubscriptionApiFactory(SubscriptionModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SubscriptionApiFactory create(SubscriptionModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SubscriptionApiFactory(module, retrofitProvider);
  }

  public static SubscriptionsApi provideApi(SubscriptionModule instance, Retrofit retrofit) {
    // A null API from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public SubscriptionsApi get() {
    return provideApi(module, retrofitProvider.get());
  }
}
