/*
 * Supplies the OkHttpClient produced by SessionModule.provideXmlOkHttpClient from four inputs: an
 * okhttp3 Cache, an AuthInterceptor, an HttpLoggingInterceptor and a list of ConnectionSpec
 * entries. get() resolves each Provider in that order and passes the values to the static
 * provideGatewayOkHttpClient. That method makes the module call and throws NullPointerException if
 * the client is null. Nothing is cached here, so each get() builds through the module again.
 */
package com.ixmedex.modules.dagger.modules;

import java.util.List;

import com.ixmedex.modules.application.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GatewayOkHttpClientProvider implements Factory<OkHttpClient> {
  private final SessionModule component;

  private final Provider<okhttp3.Cache> cache;

  // Provider of the AuthInterceptor, which is passed to the module as its second argument.
  private final Provider<AuthInterceptor> sessionSettings;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor;

  // Holds the list of ConnectionSpec, OkHttp's TLS version and cipher-suite settings for
  // connections.
  private final Provider<List<okhttp3.ConnectionSpec>> interceptors;

  public GatewayOkHttpClientProvider(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<AuthInterceptor> sessionSettings, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor,
      Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    this.component = component;
    this.cache = cache;
    this.sessionSettings = sessionSettings;
    this.loggingInterceptor = loggingInterceptor;
    this.interceptors = interceptors;
  }

  public static GatewayOkHttpClientProvider create(SessionModule component, Provider<okhttp3.Cache> cache,
      Provider<AuthInterceptor> sessionSettings, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptor,
      Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    return new GatewayOkHttpClientProvider(component, cache, sessionSettings, loggingInterceptor, interceptors);
  }

  public static OkHttpClient provideGatewayOkHttpClient(SessionModule instance, okhttp3.Cache cache,
      AuthInterceptor sessionSettings, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, List<okhttp3.ConnectionSpec> interceptors) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmlOkHttpClient(cache, sessionSettings, loggingInterceptor, interceptors));
  }

  @Override
public OkHttpClient get() {
    // Each of the four providers is asked again on every call.
    return provideGatewayOkHttpClient(component, cache.get(), sessionSettings.get(), loggingInterceptor.get(), interceptors.get());
  }
}
