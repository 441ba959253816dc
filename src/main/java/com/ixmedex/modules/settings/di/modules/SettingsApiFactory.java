/*
 * Builds the ChangePasswordApi for SettingsModule by passing a Retrofit from its provider to
 * provideApi. Each get() resolves Retrofit again and receives a new proxy, so this factory keeps
 * no instance.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.api.ChangePasswordApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SettingsApiFactory implements Factory<ChangePasswordApi> {
  private final SettingsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsApiFactory(SettingsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsApiFactory create(SettingsModule module, Provider<Retrofit> retrofitProvider) {
    return new SettingsApiFactory(module, retrofitProvider);
  }

  public static ChangePasswordApi proxyProvideApi(SettingsModule instance, Retrofit retrofit) {
    // A null API becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public ChangePasswordApi get() {
    return proxyProvideApi(module, retrofitProvider.get());
  }
}
