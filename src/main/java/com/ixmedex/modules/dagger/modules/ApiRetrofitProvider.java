/*
 * Supplies a Retrofit built by SessionModule.provideOeRetrofit from an ObjectMapper, an
 * OkHttpClient and a SessionInterceptor, each taken from its Provider. get() resolves the
 * providers and hands off to the static provideApiRetrofit, which makes the module call and
 * rejects a null result.
 */
package com.ixmedex.modules.dagger.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.modules.application.SessionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiRetrofitProvider implements Factory<Retrofit> {
  private final SessionModule component;

  private final Provider<ObjectMapper> objectMapper;

  private final Provider<OkHttpClient> client;

  // Provider of the SessionInterceptor, which is passed to the module as its third argument.
  private final Provider<SessionInterceptor> appSettings;

  public ApiRetrofitProvider(SessionModule component, Provider<ObjectMapper> objectMapper,
      Provider<OkHttpClient> client, Provider<SessionInterceptor> appSettings) {
    this.component = component;
    this.objectMapper = objectMapper;
    this.client = client;
    this.appSettings = appSettings;
  }

  public static ApiRetrofitProvider create(SessionModule component,
      Provider<ObjectMapper> objectMapper, Provider<OkHttpClient> client, Provider<SessionInterceptor> appSettings) {
    return new ApiRetrofitProvider(component, objectMapper, client, appSettings);
  }

  public static Retrofit provideApiRetrofit(SessionModule instance, ObjectMapper objectMapper, OkHttpClient client,
      SessionInterceptor appSettings) {
    // If provideOeRetrofit returns null, this throws NullPointerException instead of passing null
    // to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideOeRetrofit(objectMapper, client, appSettings));
  }

  @Override
public Retrofit get() {
    // Nothing is cached: each call resolves all three providers and builds through the module
    // again.
    return provideApiRetrofit(component, objectMapper.get(), client.get(), appSettings.get());
  }
}
