/*
 * Supplies the OkHttpClient produced by SessionModule.providePhp4OkHttpClient from a Cache, an
 * HttpLoggingInterceptor, a SessionHeaderInterceptor and a list of ConnectionSpec entries. get()
 * resolves the four providers in that order and passes them to the static
 * provideLoggingOkHttpClient. That method makes the module call and throws NullPointerException on
 * a null client. Nothing is cached, so each get() builds again.
 */
package com.ixmedex.modules.dagger.modules;

import java.util.List;

import com.ixmedex.modules.application.SessionHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingOkHttpClientProvider implements Factory<OkHttpClient> {
  private final SessionModule component;

  private final Provider<okhttp3.Cache> cache;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor;

  // Provider of the SessionHeaderInterceptor, which is passed to the module as its third argument.
  private final Provider<SessionHeaderInterceptor> appPreferences;

  // Holds the list of ConnectionSpec, OkHttp's TLS version and cipher-suite settings for
  // connections.
  private final Provider<List<okhttp3.ConnectionSpec>> interceptors;

  public LoggingOkHttpClientProvider(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor, Provider<SessionHeaderInterceptor> appPreferences,
      Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    this.component = component;
    this.cache = cache;
    this.loggingInterceptor = loggingInterceptor;
    this.appPreferences = appPreferences;
    this.interceptors = interceptors;
  }

  public static LoggingOkHttpClientProvider create(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor, Provider<SessionHeaderInterceptor> appPreferences,
      Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    return new LoggingOkHttpClientProvider(component, cache, loggingInterceptor, appPreferences, interceptors);
  }

  public static OkHttpClient provideLoggingOkHttpClient(SessionModule instance, okhttp3.Cache cache,
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, SessionHeaderInterceptor appPreferences, List<okhttp3.ConnectionSpec> interceptors) {
    return Preconditions.checkNotNullFromProvides(instance.providePhp4OkHttpClient(cache, loggingInterceptor, appPreferences, interceptors));
  }

  @Override
public OkHttpClient get() {
    // Every call resolves all four providers again before the module builds the client.
    return provideLoggingOkHttpClient(component, cache.get(), loggingInterceptor.get(), appPreferences.get(), interceptors.get());
  }
}
