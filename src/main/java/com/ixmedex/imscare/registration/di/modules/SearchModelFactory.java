/*
 * Builds the search result model through RegistrationSearchResultModule.provideRegistrationModel
 * from Retrofit and the API client, both read from providers on every get. Nothing is kept here,
 * so each get makes a new CustomAppCheckModel unless the caller caches this factory.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.registration.model.EulaPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SearchModelFactory implements Factory<EulaPresenter> {
  private final RegistrationSearchResultModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public SearchModelFactory(RegistrationSearchResultModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static SearchModelFactory create(RegistrationSearchResultModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new SearchModelFactory(module, retrofitProvider, networkClientProvider);
  }

  public static EulaPresenter proxyProvideRegistrationModel(RegistrationSearchResultModule instance,
      Retrofit retrofit, ApiRequestHandler apiClient) {
    // A null model from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideRegistrationModel(retrofit, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EulaPresenter get() {
    // Retrofit is resolved before the network client; if it throws, the network client is never
    // requested.
    return proxyProvideRegistrationModel(module, retrofitProvider.get(), networkClientProvider.get());
  }
}
