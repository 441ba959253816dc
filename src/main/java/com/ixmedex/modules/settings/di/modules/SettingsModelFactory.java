/*
 * Builds the SettingsModel by resolving a ChangePasswordApi and an ApiRequestHandler from their
 * providers and passing both to SettingsModule.provideModel. The module creates a new
 * ChangePasswordModelImpl on each call. On every get() both providers are asked again, the API
 * first.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.settings.api.ChangePasswordApi;
import com.ixmedex.modules.settings.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsModelFactory implements Factory<SettingsModel> {
  private final SettingsModule module;

  private final Provider<ChangePasswordApi> apiProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public SettingsModelFactory(SettingsModule module, Provider<ChangePasswordApi> apiProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static SettingsModelFactory create(SettingsModule module, Provider<ChangePasswordApi> apiProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new SettingsModelFactory(module, apiProvider, networkClientProvider);
  }

  public static SettingsModel proxyProvideModel(SettingsModule instance, ChangePasswordApi api,
      ApiRequestHandler apiRequestHandler) {
    // A null model is rejected with NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(api, apiRequestHandler));
  }

  @Override
  public SettingsModel get() {
    return proxyProvideModel(module, apiProvider.get(), networkClientProvider.get());
  }
}
