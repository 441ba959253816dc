package com.ixmedex.imscare.televisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.televisit.api.TelevisitApi;
import com.ixmedex.imscare.televisit.model.TelevisitModel;

import retrofit2.u;

/**
 * A new model is built on every get(), and this class keeps none.
 */
public final class ModelFactory implements dagger.internal.b<TelevisitModel> {
  private final TelevisitModule module;

  private final javax.inject.a<Context> contextProvider;

  private final javax.inject.a<u> retrofitProvider;

  private final javax.inject.a<ApiRequestHandler> networkProvider;

  private final javax.inject.a<TelevisitApi> apiProvider;

  public ModelFactory(TelevisitModule module, javax.inject.a<Context> contextProvider, javax.inject.a<u> retrofitProvider, javax.inject.a<ApiRequestHandler> networkProvider, javax.inject.a<TelevisitApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
  }

  public static ModelFactory create(TelevisitModule module, javax.inject.a<Context> contextProvider, javax.inject.a<u> retrofitProvider, javax.inject.a<ApiRequestHandler> networkProvider, javax.inject.a<TelevisitApi> apiProvider) {
    return new ModelFactory(module, contextProvider, retrofitProvider, networkProvider, apiProvider);
  }

  public static TelevisitModel proxyProvideModel(TelevisitModule instance, Context context, u retrofit, ApiRequestHandler requestHandler, TelevisitApi api) {
    return dagger.internal.c.c(instance.provideModel(context, retrofit, requestHandler, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelevisitModel get() {
    // Providers are resolved in argument order: context, retrofit, request handler, api. The api
    // provider reads retrofitProvider again.
    return proxyProvideModel(module, contextProvider.get(), retrofitProvider.get(), networkProvider.get(), apiProvider.get());
  }
}
