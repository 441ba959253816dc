package com.ixmedex.modules.prescriptions.pharmacy.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.prescriptions.pharmacy.api.PharmacyApi;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModel;

import dagger.internal.Preconditions;

/**
 * The type Model factory.
 */
public final class ModelFactory implements dagger.internal.Factory<PharmacyModel> {
  /**
   * Builds the PharmacyModel from a context, an API and a network client, pulling each from its
   * provider on every get().
   */
  private final PharmacyModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PharmacyApi> apiProvider;

  private final javax.inject.Provider<ApiRequestHandler> networkClientProvider;

  /**
   * Instantiates a new Model factory.
   *
   * @param module            the module
   * @param contextProvider     the context provider
   * @param apiProvider         the api provider
   * @param networkClientProvider the network client provider
   */
  public ModelFactory(PharmacyModule module, javax.inject.Provider<Context> contextProvider,
                      javax.inject.Provider<PharmacyApi> apiProvider,
                      javax.inject.Provider<ApiRequestHandler> networkClientProvider) {
    // Only the providers are stored; no dependency is built until get() runs.
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public PharmacyModel get() {
    // The providers are read in the order context, API, network client. The model receives the
    // resulting values, not the providers.
    return proxyProvideModel(module, contextProvider.get(), apiProvider.get(), networkClientProvider.get());
  }

  /**
   * Create model factory.
   *
   * @param module            the module
   * @param contextProvider     the context provider
   * @param apiProvider         the api provider
   * @param networkClientProvider the network client provider
   * @return the model factory
   */
  public static ModelFactory create(PharmacyModule module,
                                    javax.inject.Provider<Context> contextProvider,
                                    javax.inject.Provider<PharmacyApi> apiProvider,
                                    javax.inject.Provider<ApiRequestHandler> networkClientProvider) {
    // Same as the constructor; the providers are not called here.
    return new ModelFactory(module, contextProvider, apiProvider, networkClientProvider);
  }

  /**
   * Proxy provide model pharmacy model.
   *
   * @param instance      the instance
   * @param context       the context
   * @param api           the api
   * @param networkClient the network client
   * @return the pharmacy model
   */
  public static PharmacyModel proxyProvideModel(PharmacyModule instance, Context context,
                                                PharmacyApi api, ApiRequestHandler networkClient) {
    // The module decides the implementation; here it builds a new PharmacyModelImpl.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(context, api, networkClient));
  }
}
