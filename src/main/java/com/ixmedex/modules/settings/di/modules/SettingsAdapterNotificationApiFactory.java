/*
 * Builds the NotificationApi for SettingsAdapterModule by handing a Retrofit from its provider to
 * provideNotificationApi. Each get() resolves Retrofit again and receives a new proxy.
 * SettingsAdapterModelFactory requests it on every build, even when the module's version check
 * leaves it unused.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.notification.api.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SettingsAdapterNotificationApiFactory implements Factory<NotificationApi> {
  private final SettingsAdapterModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsAdapterNotificationApiFactory(SettingsAdapterModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsAdapterNotificationApiFactory create(SettingsAdapterModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsAdapterNotificationApiFactory(module, retrofitProvider);
  }

  public static NotificationApi proxyProvideNotificationApi(SettingsAdapterModule instance,
      Retrofit retrofit) {
    // A null API is turned into a NullPointerException before injection.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationApi(retrofit));
  }

  @Override
  public NotificationApi get() {
    return proxyProvideNotificationApi(module, retrofitProvider.get());
  }
}
