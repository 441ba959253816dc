/*
 * Builds the upcoming-shots model by passing a Context, a Retrofit instance and a network handler
 * into the list module's provideModel. The three dependencies come in as providers and are
 * resolved only when get runs, so constructing this factory has no side effects. The static proxy
 * method can also be called directly with ready-made values, bypassing the providers.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.shotschedule.model.UpcomingShotsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShotScheduleListModelProvider implements Factory<UpcomingShotsModel> {
  private final ShotScheduleListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> networkHandlerProvider;

  public ShotScheduleListModelProvider(
      ShotScheduleListModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkHandlerProvider = networkHandlerProvider;
  }

  @Override
  public UpcomingShotsModel get() {
    // The three providers are resolved left to right on every get: context, then Retrofit, then
    // network handler. When wrapped in DoubleCheck as in the list component, this happens once per
    // component, so the fragment's context at that moment is the one the model keeps.
    return proxyProvideModel(module, contextProvider.get(), retrofitProvider.get(), networkHandlerProvider.get());
  }

  public static ShotScheduleListModelProvider create(
      ShotScheduleListModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkHandlerProvider) {
    return new ShotScheduleListModelProvider(module, contextProvider, retrofitProvider, networkHandlerProvider);
  }

  public static UpcomingShotsModel proxyProvideModel(
      ShotScheduleListModule instance,
      Context context,
      Retrofit retrofit,
      ApiRequestHandler networkHandler) {
    // A null model from the module becomes a NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(context, retrofit, networkHandler));
  }
}
