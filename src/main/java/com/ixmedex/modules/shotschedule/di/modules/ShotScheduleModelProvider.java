/*
 * Builds the shot-history model by handing a Context, a Retrofit instance and a network handler to
 * the shot-history module's provideModel. The dependencies are held as providers and resolved only
 * inside get, so creating this factory triggers no lookups. The static proxy method accepts
 * already-resolved values for callers that have them.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.shotschedule.model.ShotHistoryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShotScheduleModelProvider implements Factory<ShotHistoryModel> {
  private final ShotScheduleModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> networkHandlerProvider;

  public ShotScheduleModelProvider(
      ShotScheduleModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkHandlerProvider = networkHandlerProvider;
  }

  @Override
  public ShotHistoryModel get() {
    // Each get resolves context, Retrofit and network handler in that order. The shot-history
    // component wraps this factory in DoubleCheck, so this runs once per component, and the
    // context captured then is the one the model keeps.
    return proxyProvideModel(module, contextProvider.get(), retrofitProvider.get(), networkHandlerProvider.get());
  }

  public static ShotScheduleModelProvider create(
      ShotScheduleModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkHandlerProvider) {
    return new ShotScheduleModelProvider(module, contextProvider, retrofitProvider, networkHandlerProvider);
  }

  public static ShotHistoryModel proxyProvideModel(
      ShotScheduleModule instance,
      Context context,
      Retrofit retrofit,
      ApiRequestHandler networkHandler) {
    // Turns a null model from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(context, retrofit, networkHandler));
  }
}
