/*
 * Provides TelevisitApi by passing a Retrofit from the injected provider to
 * TelevisitModule.provideApi. get resolves Retrofit on each call; any caching comes from the
 * DoubleCheck wrapper the component puts around this factory.
 */
package com.ixmedex.imscare.televisit.di.modules;

import com.ixmedex.imscare.televisit.api.TelevisitApi;

import retrofit2.Retrofit;

public final class ApiFactory implements dagger.internal.Factory<TelevisitApi> {
  private final TelevisitModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ApiFactory(TelevisitModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiFactory create(TelevisitModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ApiFactory(module, retrofitProvider);
  }

  public static TelevisitApi proxyProvideApi(TelevisitModule instance, Retrofit retrofit) {
    // A null API from the module throws NullPointerException with this message instead of being
    // returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelevisitApi get() {
    return proxyProvideApi(module, retrofitProvider.get());
  }
}
