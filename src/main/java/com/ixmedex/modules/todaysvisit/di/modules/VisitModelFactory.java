/*
 * Builds a SignFormModel on each get() by pulling a Context, a Retrofit and an ApiRequestHandler
 * from their providers and passing them to VisitFragmentModule.provideModel. Static create and
 * provideModel allow building the factory or a model without get(). A null model from the module
 * is rejected.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.todaysvisit.mvp.model.SignFormModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VisitModelFactory implements Factory<SignFormModel> {
  private final VisitFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Source of the ApiRequestHandler, which the module receives as manager.
   */
  private final Provider<ApiRequestHandler> networkHelperProvider;

  public VisitModelFactory(VisitFragmentModule module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> networkHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkHelperProvider = networkHelperProvider;
  }

  @Override
  public SignFormModel get() {
    // Providers are read in argument order: context, retrofit, then the network helper. If one of
    // them throws, no model is built.
    return provideModel(module, contextProvider.get(), retrofitProvider.get(), networkHelperProvider.get());
  }

  public static VisitModelFactory create(VisitFragmentModule module,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> networkHelperProvider) {
    return new VisitModelFactory(module, contextProvider, retrofitProvider, networkHelperProvider);
  }

  public static SignFormModel provideModel(VisitFragmentModule module, Context context,
      Retrofit retrofit, ApiRequestHandler manager) {
    // Throws NullPointerException when the module returns null, so get() never yields a null
    // model.
    return Preconditions.checkNotNullFromProvides(module.provideModel(context, retrofit, manager));
  }
}
