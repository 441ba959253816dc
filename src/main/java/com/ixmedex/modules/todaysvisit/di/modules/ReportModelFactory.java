/*
 * Builds a CheckInModel on each get() by pulling a Context, a Retrofit and an ApiRequestHandler
 * from their providers and passing them to ReportFragmentModule.provideModel. The module chooses
 * the concrete class. Static create and provideModel allow building the factory or a model without
 * get().
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.todaysvisit.mvp.model.CheckInModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReportModelFactory implements Factory<CheckInModel> {
  private final ReportFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Source of the ApiRequestHandler, which the module receives as manager.
   */
  private final Provider<ApiRequestHandler> networkHelperProvider;

  public ReportModelFactory(ReportFragmentModule module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> networkHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkHelperProvider = networkHelperProvider;
  }

  @Override
  public CheckInModel get() {
    // Providers are read in argument order: context, retrofit, then the network helper. If one
    // throws, no model is built.
    return provideModel(module, contextProvider.get(), retrofitProvider.get(), networkHelperProvider.get());
  }

  public static ReportModelFactory create(ReportFragmentModule module,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkHelperProvider) {
    return new ReportModelFactory(module, contextProvider, retrofitProvider, networkHelperProvider);
  }

  public static CheckInModel provideModel(ReportFragmentModule module, Context context,
      Retrofit retrofit, ApiRequestHandler manager) {
    // Throws NullPointerException if the module returns null, whichever branch of its version
    // check ran.
    return Preconditions.checkNotNullFromProvides(module.provideModel(context, retrofit, manager));
  }
}
