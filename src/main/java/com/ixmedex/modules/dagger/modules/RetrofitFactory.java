/*
 * Supplies the Retrofit instance built by SessionModule.provideAuthRetrofit. It takes a Jackson
 * mapper, an OkHttpClient and a JsonBaseUrlInterceptor from its providers. Each get() runs the
 * module method again, and that method does more than build: it registers an idling resource and
 * writes a base URL into the interceptor.
 */
package com.ixmedex.modules.dagger.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.modules.application.JsonBaseUrlInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final SessionModule module;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonBaseUrlInterceptor> jsonBaseUrlInterceptorProvider;

  public RetrofitFactory(
      SessionModule module,
      Provider<ObjectMapper> mapperProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<JsonBaseUrlInterceptor> jsonBaseUrlInterceptorProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.clientProvider = clientProvider;
    this.jsonBaseUrlInterceptorProvider = jsonBaseUrlInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Each call re-runs provideAuthRetrofit, so the idling-resource registration and the
    // interceptor's base URL are both set again every time.
    return provideRetrofit(module, mapperProvider.get(), clientProvider.get(), jsonBaseUrlInterceptorProvider.get());
  }

  public static RetrofitFactory create(
      SessionModule module,
      Provider<ObjectMapper> mapperProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<JsonBaseUrlInterceptor> jsonBaseUrlInterceptorProvider) {
    return new RetrofitFactory(module, mapperProvider, clientProvider, jsonBaseUrlInterceptorProvider);
  }

  public static Retrofit provideRetrofit(
      SessionModule instance,
      ObjectMapper mapper,
      OkHttpClient client,
      JsonBaseUrlInterceptor jsonBaseUrlInterceptor) {
    // The module method called here is provideAuthRetrofit, and its Retrofit is checked for null
    // before being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRetrofit(mapper, client, jsonBaseUrlInterceptor));
  }
}
