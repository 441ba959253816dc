package com.ixmedex.modules.prescriptions.pharmacy.di.modules;

import com.ixmedex.modules.prescriptions.pharmacy.api.PharmacyApi;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * The type Api factory.
 */
public final class ApiFactory implements dagger.internal.Factory<PharmacyApi> {
  /**
   * Builds PharmacyApi from the module, taking a Retrofit from retrofitProvider on each get().
   */
  private final PharmacyModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Instantiates a new Api factory.
   *
   * @param module          the module
   * @param retrofitProvider the retrofit provider
   */
  public ApiFactory(PharmacyModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PharmacyApi get() {
    // The Retrofit is fetched from the provider on every call, so this factory holds no Retrofit
    // between calls.
    return proxyProvideApi(module, retrofitProvider.get());
  }

  /**
   * Create api factory.
   *
   * @param module          the module
   * @param retrofitProvider the retrofit provider
   * @return the api factory
   */
  public static ApiFactory create(PharmacyModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    // Stores the provider without calling it, so no Retrofit is requested until get().
    return new ApiFactory(module, retrofitProvider);
  }

  /**
   * Proxy provide api pharmacy api.
   *
   * @param instance   the instance
   * @param retrofit the retrofit
   * @return the pharmacy api
   */
  public static PharmacyApi proxyProvideApi(PharmacyModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
