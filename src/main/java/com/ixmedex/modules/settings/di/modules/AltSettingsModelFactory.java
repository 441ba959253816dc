/*
 * Builds the AltSettingsModel by pulling a ChangeUsernameApi and an ApiRequestHandler from their
 * providers and passing both to AltSettingsModule.provideModel. The module creates a new
 * ChangeUsernameModelImpl on each call. Each get() asks both providers and the module again, so no
 * two calls share a model.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.settings.api.ChangeUsernameApi;
import com.ixmedex.modules.settings.model.AltSettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AltSettingsModelFactory implements Factory<AltSettingsModel> {
  private final AltSettingsModule module;

  private final Provider<ChangeUsernameApi> apiProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public AltSettingsModelFactory(AltSettingsModule module, Provider<ChangeUsernameApi> apiProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static AltSettingsModelFactory create(AltSettingsModule module,
      Provider<ChangeUsernameApi> apiProvider, Provider<ApiRequestHandler> networkClientProvider) {
    return new AltSettingsModelFactory(module, apiProvider, networkClientProvider);
  }

  public static AltSettingsModel proxyProvideModel(AltSettingsModule instance,
      ChangeUsernameApi api, ApiRequestHandler apiRequestHandler) {
    // Rejects a null model with NullPointerException before it reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(api, apiRequestHandler));
  }

  @Override
  public AltSettingsModel get() {
    // The API is resolved before the handler, matching the parameter order of provideModel(api,
    // apiRequestHandler).
    return proxyProvideModel(module, apiProvider.get(), networkClientProvider.get());
  }
}
