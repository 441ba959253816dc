/*
 * Builds the SettingsAdapterModel from five dependencies: a Context, the appTopics string array, a
 * NotificationApi, a SettingsApi and an ApiRequestHandler. Each comes from its own provider and is
 * passed to SettingsAdapterModule.provideModel. The module's version check decides whether the
 * NotificationApi is passed on to the model, but this factory resolves it on every get() either
 * way. Each get() therefore calls all five providers and yields a new model.
 */
package com.ixmedex.modules.settings.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.settings.api.SettingsApi;
import com.ixmedex.modules.settings.model.SettingsAdapterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsAdapterModelFactory implements Factory<SettingsAdapterModel> {
  private final SettingsAdapterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String[]> stringArrayProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<SettingsApi> apiProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public SettingsAdapterModelFactory(SettingsAdapterModule module, Provider<Context> contextProvider,
      Provider<String[]> stringArrayProvider, Provider<NotificationApi> notificationApiProvider,
      Provider<SettingsApi> apiProvider, Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stringArrayProvider = stringArrayProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.apiProvider = apiProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static SettingsAdapterModelFactory create(SettingsAdapterModule module,
      Provider<Context> contextProvider, Provider<String[]> stringArrayProvider,
      Provider<NotificationApi> notificationApiProvider, Provider<SettingsApi> apiProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new SettingsAdapterModelFactory(module, contextProvider, stringArrayProvider,
                notificationApiProvider, apiProvider, networkClientProvider);
  }

  public static SettingsAdapterModel proxyProvideModel(SettingsAdapterModule instance,
      Context context, String[] appTopics, NotificationApi notificationApi, SettingsApi settingsApi,
      ApiRequestHandler apiRequestHandler) {
    // The argument order must match provideModel(context, appTopics, notificationApi, settingsApi,
    // apiRequestHandler). A null model throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(context, appTopics, notificationApi, settingsApi, apiRequestHandler));
  }

  @Override
  public SettingsAdapterModel get() {
    // Providers are called left to right, so the Context is resolved first and the request handler
    // last; if any provider throws, no model is built.
    return proxyProvideModel(module, contextProvider.get(), stringArrayProvider.get(),
                notificationApiProvider.get(), apiProvider.get(), networkClientProvider.get());
  }
}
