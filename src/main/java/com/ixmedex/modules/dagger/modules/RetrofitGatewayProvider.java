/*
 * Supplies a Retrofit from SessionModule.provideXmlRetrofit, passing an OkHttpClient, an
 * ObjectMapper and an AuthInterceptor. The client comes first here, unlike the mapper-first
 * Retrofit factories, and the fields and constructor follow that order. get() resolves the
 * providers and delegates to the static provideRetrofitGateway, which throws NullPointerException
 * on a null result.
 */
package com.ixmedex.modules.dagger.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.modules.application.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitGatewayProvider implements Factory<Retrofit> {
  private final SessionModule component;

  private final Provider<OkHttpClient> client;

  private final Provider<ObjectMapper> objectMapper;

  // Provider of the AuthInterceptor, which is given to the module as its third argument.
  private final Provider<AuthInterceptor> sessionSettings;

  public RetrofitGatewayProvider(SessionModule component, Provider<OkHttpClient> client,
      Provider<ObjectMapper> objectMapper, Provider<AuthInterceptor> sessionSettings) {
    this.component = component;
    this.client = client;
    this.objectMapper = objectMapper;
    this.sessionSettings = sessionSettings;
  }

  public static RetrofitGatewayProvider create(SessionModule component, Provider<OkHttpClient> client,
      Provider<ObjectMapper> objectMapper, Provider<AuthInterceptor> sessionSettings) {
    return new RetrofitGatewayProvider(component, client, objectMapper, sessionSettings);
  }

  public static Retrofit provideRetrofitGateway(SessionModule instance, OkHttpClient client,
      ObjectMapper objectMapper, AuthInterceptor sessionSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmlRetrofit(client, objectMapper, sessionSettings));
  }

  @Override
public Retrofit get() {
    // Nothing is cached: every call resolves all three providers and runs provideXmlRetrofit
    // again.
    return provideRetrofitGateway(component, client.get(), objectMapper.get(), sessionSettings.get());
  }
}
