/*
 * Builds the EULA model through EulaFragmentModule.provideModel, resolving secure preferences,
 * Retrofit and the API client from three providers on every get. This factory keeps no instance,
 * so each get creates a new model unless the caller wraps it in a caching provider.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.model.ResultCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EulaModelFactory implements Factory<ResultCallback> {
  private final EulaFragmentModule module;

  private final Provider<SecurePreferences> settingsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public EulaModelFactory(EulaFragmentModule module,
      Provider<SecurePreferences> settingsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static EulaModelFactory create(EulaFragmentModule module,
      Provider<SecurePreferences> settingsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new EulaModelFactory(module, settingsProvider, retrofitProvider, networkClientProvider);
  }

  /**
   * Static form that works without a factory instance. A null model throws NullPointerException
   * with the message shown instead of reaching a presenter.
   */
  public static ResultCallback proxyProvideModel(EulaFragmentModule instance,
      SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
    return Preconditions.checkNotNull(instance.provideModel(securePreferences, retrofit, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResultCallback get() {
    // The providers resolve left to right: settings, then Retrofit, then the network client. If
    // one throws, the later ones and the module are never called.
    return proxyProvideModel(module, settingsProvider.get(), retrofitProvider.get(), networkClientProvider.get());
  }
}
