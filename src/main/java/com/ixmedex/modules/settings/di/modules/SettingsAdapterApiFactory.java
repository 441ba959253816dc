/*
 * Builds the SettingsApi for SettingsAdapterModule by passing a Retrofit from its provider to
 * provideApi. Each get() resolves Retrofit again and the module creates a new Retrofit proxy, so
 * this factory shares no instance between calls.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.api.SettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SettingsAdapterApiFactory implements Factory<SettingsApi> {
  private final SettingsAdapterModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsAdapterApiFactory(SettingsAdapterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsAdapterApiFactory create(SettingsAdapterModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsAdapterApiFactory(module, retrofitProvider);
  }

  public static SettingsApi proxyProvideApi(SettingsAdapterModule instance, Retrofit retrofit) {
    // Turns a null result into a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public SettingsApi get() {
    return proxyProvideApi(module, retrofitProvider.get());
  }
}
