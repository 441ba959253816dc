/*
 * Builds the OkHttpClient for the auth path. It pulls a cache, a logging interceptor, a
 * JsonBaseUrlInterceptor and a connection-spec list from their providers and passes them to
 * SessionModule.provideAuthOkHttpClient. The constructor and create() only store the providers,
 * and nothing is resolved until get(). Every get() asks each provider again, so whether the cache
 * or interceptors are shared between clients depends on how those providers are scoped.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.JsonBaseUrlInterceptor;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public final class AuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final SessionModule module;

  private final Provider<okhttp3.Cache> cacheProvider;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider;

  private final Provider<JsonBaseUrlInterceptor> jsonBaseUrlInterceptorProvider;

  /**
   * Supplies the ConnectionSpec list the client will be restricted to.
   */
  private final Provider<List<ConnectionSpec>> interceptorsProvider;

  public AuthOkHttpClientFactory(
      SessionModule module,
      Provider<okhttp3.Cache> cacheProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider,
      Provider<JsonBaseUrlInterceptor> jsonBaseUrlInterceptorProvider,
      Provider<List<ConnectionSpec>> interceptorsProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingProvider = loggingProvider;
    this.jsonBaseUrlInterceptorProvider = jsonBaseUrlInterceptorProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read left to right before the module is called, so a provider that throws
    // stops the build before any client is made.
    return provideAuthOkHttpClient(module, cacheProvider.get(), loggingProvider.get(), jsonBaseUrlInterceptorProvider.get(), interceptorsProvider.get());
  }

  public static AuthOkHttpClientFactory create(
      SessionModule module,
      Provider<okhttp3.Cache> cacheProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider,
      Provider<JsonBaseUrlInterceptor> jsonBaseUrlInterceptorProvider,
      Provider<List<ConnectionSpec>> interceptorsProvider) {
    return new AuthOkHttpClientFactory(module, cacheProvider, loggingProvider, jsonBaseUrlInterceptorProvider, interceptorsProvider);
  }

  public static OkHttpClient provideAuthOkHttpClient(
      SessionModule instance,
      okhttp3.Cache cache,
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor,
      JsonBaseUrlInterceptor jsonBaseUrlInterceptor,
      List<ConnectionSpec> interceptors) {
    // A null client from the module becomes a NullPointerException here instead of reaching the
    // code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthOkHttpClient(cache, loggingInterceptor, jsonBaseUrlInterceptor, interceptors));
  }
}
