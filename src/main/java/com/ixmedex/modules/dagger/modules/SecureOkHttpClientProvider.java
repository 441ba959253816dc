/*
 * Supplies the OkHttpClient produced by SessionModule.provideOeOkHttpClient from a Cache, an
 * HttpLoggingInterceptor, a SessionInterceptor and a list of ConnectionSpec entries. get()
 * resolves the four providers in that order and passes them to the static
 * provideSecureOkHttpClient. That method makes the module call and throws NullPointerException on
 * a null client. Nothing is cached here, so each get() builds again.
 */
package com.ixmedex.modules.dagger.modules;

import java.util.List;

import com.ixmedex.modules.application.SessionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecureOkHttpClientProvider implements Factory<OkHttpClient> {
  private final SessionModule component;

  private final Provider<okhttp3.Cache> cache;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor;

  // Provider of the SessionInterceptor, which is passed to the module as its third argument.
  private final Provider<SessionInterceptor> appSettings;

  // Holds the list of ConnectionSpec, OkHttp's TLS version and cipher-suite settings for
  // connections.
  private final Provider<List<okhttp3.ConnectionSpec>> interceptors;

  public SecureOkHttpClientProvider(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor, Provider<SessionInterceptor> appSettings,
      Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    this.component = component;
    this.cache = cache;
    this.loggingInterceptor = loggingInterceptor;
    this.appSettings = appSettings;
    this.interceptors = interceptors;
  }

  public static SecureOkHttpClientProvider create(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor, Provider<SessionInterceptor> appSettings,
      Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    return new SecureOkHttpClientProvider(component, cache, loggingInterceptor, appSettings, interceptors);
  }

  public static OkHttpClient provideSecureOkHttpClient(SessionModule instance, okhttp3.Cache cache,
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, SessionInterceptor appSettings,
      List<okhttp3.ConnectionSpec> interceptors) {
    return Preconditions.checkNotNullFromProvides(instance.provideOeOkHttpClient(cache, loggingInterceptor, appSettings, interceptors));
  }

  @Override
public OkHttpClient get() {
    // Every call resolves all four providers again before the module builds the client.
    return provideSecureOkHttpClient(component, cache.get(), loggingInterceptor.get(), appSettings.get(), interceptors.get());
  }
}
