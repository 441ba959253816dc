/*
 * Builds the ChangeUsernameApi by handing a Retrofit instance from its provider to
 * AltSettingsModule.provideApi. The module and the provider are fixed at construction. Each get()
 * resolves Retrofit again and asks the module again, so this factory keeps no instance of its own.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.api.ChangeUsernameApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AltSettingsApiFactory implements Factory<ChangeUsernameApi> {
  private final AltSettingsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AltSettingsApiFactory(AltSettingsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AltSettingsApiFactory create(AltSettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AltSettingsApiFactory(module, retrofitProvider);
  }

  public static ChangeUsernameApi proxyProvideApi(AltSettingsModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so an injected API is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public ChangeUsernameApi get() {
    return proxyProvideApi(module, retrofitProvider.get());
  }
}
