/*
 * Supplies a Retrofit by taking an ObjectMapper, an OkHttpClient and a SessionHeaderInterceptor
 * from their providers and passing them to SessionModule.providePhp4Retrofit. The static
 * provideRetrofitAlt makes the module call and does the null check, so it can be used without a
 * factory instance. get() only resolves the three providers first.
 */
package com.ixmedex.modules.dagger.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.modules.application.SessionHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AltRetrofitProvider implements Factory<Retrofit> {
  private final SessionModule component;

  private final Provider<ObjectMapper> objectMapper;

  private final Provider<OkHttpClient> client;

  // Provider of the SessionHeaderInterceptor, which is passed to the module as its third argument.
  private final Provider<SessionHeaderInterceptor> appPreferences;

  public AltRetrofitProvider(SessionModule component, Provider<ObjectMapper> objectMapper,
      Provider<OkHttpClient> client, Provider<SessionHeaderInterceptor> appPreferences) {
    this.component = component;
    this.objectMapper = objectMapper;
    this.client = client;
    this.appPreferences = appPreferences;
  }

  public static AltRetrofitProvider create(SessionModule component,
      Provider<ObjectMapper> objectMapper, Provider<OkHttpClient> client,
      Provider<SessionHeaderInterceptor> appPreferences) {
    return new AltRetrofitProvider(component, objectMapper, client, appPreferences);
  }

  public static Retrofit provideRetrofitAlt(SessionModule instance, ObjectMapper objectMapper,
      OkHttpClient client, SessionHeaderInterceptor appPreferences) {
    // checkNotNullFromProvides throws NullPointerException if providePhp4Retrofit returns null, so
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePhp4Retrofit(objectMapper, client, appPreferences));
  }

  @Override
public Retrofit get() {
    // The providers are resolved in argument order on every call, and every get() runs
    // providePhp4Retrofit again.
    return provideRetrofitAlt(component, objectMapper.get(), client.get(), appPreferences.get());
  }
}
