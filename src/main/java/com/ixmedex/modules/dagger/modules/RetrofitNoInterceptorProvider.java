/*
 * Supplies a Retrofit from SessionModule.provideSecureRetrofit, which takes only an ObjectMapper
 * and an OkHttpClient. get() resolves both providers and calls the static
 * provideRetrofitNoInterceptor.
 */
package com.ixmedex.modules.dagger.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitNoInterceptorProvider implements Factory<Retrofit> {
  private final SessionModule component;

  private final Provider<ObjectMapper> objectMapper;

  private final Provider<OkHttpClient> client;

  public RetrofitNoInterceptorProvider(SessionModule component,
      Provider<ObjectMapper> objectMapper, Provider<OkHttpClient> client) {
    this.component = component;
    this.objectMapper = objectMapper;
    this.client = client;
  }

  public static RetrofitNoInterceptorProvider create(SessionModule component,
      Provider<ObjectMapper> objectMapper, Provider<OkHttpClient> client) {
    return new RetrofitNoInterceptorProvider(component, objectMapper, client);
  }

  public static Retrofit provideRetrofitNoInterceptor(SessionModule instance,
      ObjectMapper objectMapper, OkHttpClient client) {
    // No interceptor argument reaches this module method. A null return throws
    // NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSecureRetrofit(objectMapper, client));
  }

  @Override
public Retrofit get() {
    // Each call builds through the module again with freshly resolved providers, mapper first and
    // then client.
    return provideRetrofitNoInterceptor(component, objectMapper.get(), client.get());
  }
}
