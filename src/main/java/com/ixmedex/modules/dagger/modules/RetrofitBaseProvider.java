/*
 * Supplies a Retrofit built by SessionModule.provideClientRetrofit from an ObjectMapper and an
 * OkHttpClient. It is one of two Retrofit factories in this package with no interceptor argument;
 * RetrofitNoInterceptorProvider is the other. get() resolves both providers and calls the static
 * provideRetrofitBase, which rejects a null result.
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
public final class RetrofitBaseProvider implements Factory<Retrofit> {
  private final SessionModule component;

  private final Provider<ObjectMapper> objectMapper;

  private final Provider<OkHttpClient> client;

  public RetrofitBaseProvider(SessionModule component, Provider<ObjectMapper> objectMapper,
      Provider<OkHttpClient> client) {
    this.component = component;
    this.objectMapper = objectMapper;
    this.client = client;
  }

  public static RetrofitBaseProvider create(SessionModule component,
      Provider<ObjectMapper> objectMapper, Provider<OkHttpClient> client) {
    return new RetrofitBaseProvider(component, objectMapper, client);
  }

  public static Retrofit provideRetrofitBase(SessionModule instance, ObjectMapper objectMapper,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientRetrofit(objectMapper, client));
  }

  @Override
public Retrofit get() {
    // The mapper is resolved before the client, matching the module's parameter order, and each
    // call builds again.
    return provideRetrofitBase(component, objectMapper.get(), client.get());
  }
}
