/*
 * Builds the privacy policy model through PrivacyFragmentModule.provideModel, reading secure
 * preferences, Retrofit and the API client from providers on every get. It stores no result, so
 * each get produces a new PrivacyPolicyModel unless the caller caches this factory.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.model.PrivacyPolicyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PrivacyModelFactory implements Factory<PrivacyPolicyPresenter> {
  private final PrivacyFragmentModule module;

  private final Provider<SecurePreferences> settingsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public PrivacyModelFactory(PrivacyFragmentModule module,
      Provider<SecurePreferences> settingsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static PrivacyModelFactory create(PrivacyFragmentModule module,
      Provider<SecurePreferences> settingsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new PrivacyModelFactory(module, settingsProvider, retrofitProvider, networkClientProvider);
  }

  /**
   * Usable without a factory instance. A null model throws NullPointerException with the message
   * shown.
   */
  public static PrivacyPolicyPresenter proxyProvideModel(PrivacyFragmentModule instance,
      SecurePreferences securePreferences, Retrofit retrofit, ApiRequestHandler apiClient) {
    return Preconditions.checkNotNull(instance.provideModel(securePreferences, retrofit, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrivacyPolicyPresenter get() {
    // The providers resolve in argument order: settings, then Retrofit, then the network client.
    // An exception from one stops the rest and the module call.
    return proxyProvideModel(module, settingsProvider.get(), retrofitProvider.get(), networkClientProvider.get());
  }
}
