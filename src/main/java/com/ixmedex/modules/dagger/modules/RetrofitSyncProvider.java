/*
 * Supplies a Retrofit from SessionModule.provideXmlRetrofitV2. It takes the same three inputs in
 * the same order as RetrofitGatewayProvider (client, mapper, AuthInterceptor) but reaches a
 * different module method. get() resolves the providers and calls the static provideRetrofitSync,
 * which throws NullPointerException if the module returns null.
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
public final class RetrofitSyncProvider implements Factory<Retrofit> {
  private final SessionModule component;

  private final Provider<OkHttpClient> client;

  private final Provider<ObjectMapper> objectMapper;

  // Provider of the AuthInterceptor, which is handed to the module last.
  private final Provider<AuthInterceptor> sessionSettings;

  public RetrofitSyncProvider(SessionModule component, Provider<OkHttpClient> client,
      Provider<ObjectMapper> objectMapper, Provider<AuthInterceptor> sessionSettings) {
    this.component = component;
    this.client = client;
    this.objectMapper = objectMapper;
    this.sessionSettings = sessionSettings;
  }

  public static RetrofitSyncProvider create(SessionModule component, Provider<OkHttpClient> client,
      Provider<ObjectMapper> objectMapper, Provider<AuthInterceptor> sessionSettings) {
    return new RetrofitSyncProvider(component, client, objectMapper, sessionSettings);
  }

  public static Retrofit provideRetrofitSync(SessionModule instance, OkHttpClient client,
      ObjectMapper objectMapper, AuthInterceptor sessionSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmlRetrofitV2(client, objectMapper, sessionSettings));
  }

  @Override
public Retrofit get() {
    // All three providers are resolved on every call, so this class reuses nothing between get()
    // invocations.
    return provideRetrofitSync(component, client.get(), objectMapper.get(), sessionSettings.get());
  }
}
