/*
 * Supplies the OkHttpClient built by SessionModule.provideFullOkHttpClient. It takes the most
 * inputs of the OkHttpClient factories in this package: a Cache, an HttpLoggingInterceptor, a
 * BaseUrlInterceptor, a ConnectionSpec list and an AuthJsonInterceptor. get() resolves the five
 * providers in that order and passes them to the static provideOkHttpClient. That method makes the
 * module call and throws NullPointerException if it returns null.
 */
package com.ixmedex.modules.dagger.modules;

import java.util.List;

import com.ixmedex.modules.application.AuthJsonInterceptor;
import com.ixmedex.modules.application.BaseUrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final SessionModule component;

  private final Provider<okhttp3.Cache> cache;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor;

  // Provider of the BaseUrlInterceptor, which is the module's third argument.
  private final Provider<BaseUrlInterceptor> appInterceptor;

  // Holds the list of ConnectionSpec, OkHttp's TLS version and cipher-suite settings for
  // connections.
  private final Provider<List<okhttp3.ConnectionSpec>> interceptors;

  // Provider of the AuthJsonInterceptor, which is passed last to the module.
  private final Provider<AuthJsonInterceptor> appConfig;

  public OkHttpClientProvider(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor, Provider<BaseUrlInterceptor> appInterceptor,
      Provider<List<okhttp3.ConnectionSpec>> interceptors, Provider<AuthJsonInterceptor> appConfig) {
    this.component = component;
    this.cache = cache;
    this.loggingInterceptor = loggingInterceptor;
    this.appInterceptor = appInterceptor;
    this.interceptors = interceptors;
    this.appConfig = appConfig;
  }

  public static OkHttpClientProvider create(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor, Provider<BaseUrlInterceptor> appInterceptor,
      Provider<List<okhttp3.ConnectionSpec>> interceptors, Provider<AuthJsonInterceptor> appConfig) {
    return new OkHttpClientProvider(component, cache, loggingInterceptor, appInterceptor, interceptors, appConfig);
  }

  public static OkHttpClient provideOkHttpClient(SessionModule instance, okhttp3.Cache cache,
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, BaseUrlInterceptor appInterceptor,
      List<okhttp3.ConnectionSpec> interceptors, AuthJsonInterceptor appConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideFullOkHttpClient(cache, loggingInterceptor, appInterceptor, interceptors, appConfig));
  }

  @Override
public OkHttpClient get() {
    // All five providers are resolved again on each call, so each get() yields whatever
    // provideFullOkHttpClient builds from fresh lookups.
    return provideOkHttpClient(component, cache.get(), loggingInterceptor.get(), appInterceptor.get(), interceptors.get(), appConfig.get());
  }
}
