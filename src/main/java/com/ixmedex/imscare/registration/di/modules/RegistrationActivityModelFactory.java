/*
 * Builds the registration activity's model through RegistrationActivityModule.provideModel, which
 * yields a new EulaDetailsModel from secure preferences, Retrofit and the API client read from
 * providers on every get. It keeps nothing between calls, so each get creates a new model unless
 * the caller caches this factory.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.model.EulaLoadCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RegistrationActivityModelFactory implements Factory<EulaLoadCallback> {
  private final RegistrationActivityModule module;

  private final Provider<SecurePreferences> settingsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public RegistrationActivityModelFactory(RegistrationActivityModule module,
      Provider<SecurePreferences> settingsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static RegistrationActivityModelFactory create(RegistrationActivityModule module,
      Provider<SecurePreferences> settingsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new RegistrationActivityModelFactory(module, settingsProvider, retrofitProvider, networkClientProvider);
  }

  /**
   * Static entry that needs no factory instance. A null from the module throws
   * NullPointerException with the message shown.
   */
  public static EulaLoadCallback proxyProvideModel(RegistrationActivityModule instance,
      SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
    return Preconditions.checkNotNull(instance.provideModel(securePreferences, retrofit, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EulaLoadCallback get() {
    // The providers run left to right: settings, then Retrofit, then the network client. If one
    // throws, the later ones and the module are skipped.
    return proxyProvideModel(module, settingsProvider.get(), retrofitProvider.get(), networkClientProvider.get());
  }
}
