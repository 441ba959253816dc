/*
 * Creates the NotificationApi for the activity graph. Each get() pulls a Retrofit instance from
 * its provider and has DashboardModule build the API from it.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.modules.notification.api.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationApiFactory implements Factory<NotificationApi> {
  private final DashboardModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationApiFactory(DashboardModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NotificationApiFactory create(DashboardModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NotificationApiFactory(module, retrofitProvider);
  }

  public static NotificationApi proxyProvideNotificationApi(DashboardModule instance,
      Retrofit retrofit) {
    // A null from provideNotificationApi becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideNotificationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationApi get() {
    // Since Retrofit.create is invoked on every call, each get() returns a new API implementation.
    return proxyProvideNotificationApi(module, retrofitProvider.get());
  }
}
