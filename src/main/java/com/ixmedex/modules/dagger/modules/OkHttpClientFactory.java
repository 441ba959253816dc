/*
 * Builds the plain OkHttpClient. A cache, a logging interceptor and a connection-spec list come
 * from their providers, and SessionModule.provideOkHttpClient combines them. Construction only
 * stores the providers. Each get() resolves them again and builds a new client.
 */
package com.ixmedex.modules.dagger.modules;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final SessionModule module;

  private final Provider<okhttp3.Cache> cacheProvider;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider;

  private final Provider<List<ConnectionSpec>> interceptorsProvider;

  public OkHttpClientFactory(
      SessionModule module,
      Provider<okhttp3.Cache> cacheProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider,
      Provider<List<ConnectionSpec>> interceptorsProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingProvider = loggingProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments are evaluated in order, so a failing provider stops the call before the module
    // builds anything.
    return provideOkHttpClient(module, cacheProvider.get(), loggingProvider.get(), interceptorsProvider.get());
  }

  public static OkHttpClientFactory create(
      SessionModule module,
      Provider<okhttp3.Cache> cacheProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingProvider,
      Provider<List<ConnectionSpec>> interceptorsProvider) {
    return new OkHttpClientFactory(module, cacheProvider, loggingProvider, interceptorsProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      SessionModule instance,
      okhttp3.Cache cache,
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor,
      List<ConnectionSpec> interceptors) {
    // A null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, loggingInterceptor, interceptors));
  }
}
