/*
 * Builds the TelevisitModel by resolving four dependencies from their providers and passing them
 * to TelevisitModule.provideModel. It holds providers rather than values, so nothing is resolved
 * until get runs. Each get asks every provider once, in the order context, Retrofit, network
 * client, API, and creates a new model unless the component caches this factory.
 */
package com.ixmedex.imscare.televisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.televisit.api.TelevisitApi;
import com.ixmedex.imscare.televisit.model.TelevisitModel;

import retrofit2.Retrofit;

public final class ModelFactory implements dagger.internal.Factory<TelevisitModel> {
  private final TelevisitModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<ApiRequestHandler> networkProvider;

  private final javax.inject.Provider<TelevisitApi> apiProvider;

  public ModelFactory(TelevisitModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<ApiRequestHandler> networkProvider, javax.inject.Provider<TelevisitApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
  }

  public static ModelFactory create(TelevisitModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<ApiRequestHandler> networkProvider, javax.inject.Provider<TelevisitApi> apiProvider) {
    return new ModelFactory(module, contextProvider, retrofitProvider, networkProvider, apiProvider);
  }

  public static TelevisitModel proxyProvideModel(TelevisitModule instance, Context context, Retrofit retrofit, ApiRequestHandler requestHandler, TelevisitApi api) {
    // A null model from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideModel(context, retrofit, requestHandler, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelevisitModel get() {
    // Java evaluates arguments left to right, so if the context provider throws, the later
    // providers are never asked.
    return proxyProvideModel(module, contextProvider.get(), retrofitProvider.get(), networkProvider.get(), apiProvider.get());
  }
}
