/*
 * Creates the PhotosDetailsPagerInteractor by asking the module's provideModel for one, given a
 * Context and two Retrofit instances. get resolves its providers in the order context, first
 * Retrofit, second Retrofit, then calls the static proxyProvideModel, which throws
 * NullPointerException if provideModel returns null. The factory keeps no instance of its own;
 * reuse is left to whatever wraps it.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.modules;

import android.content.Context;

import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelFactory implements Factory<PhotosDetailsPagerInteractor> {
  private final PhotosDetailsPagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> secondRetrofitProvider;

  public ModelFactory(PhotosDetailsPagerModule module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<Retrofit> secondRetrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.secondRetrofitProvider = secondRetrofitProvider;
  }

  @Override
  public PhotosDetailsPagerInteractor get() {
    return proxyProvideModel(module, contextProvider.get(), retrofitProvider.get(), secondRetrofitProvider.get());
  }

  public static ModelFactory create(
      PhotosDetailsPagerModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> secondRetrofitProvider) {
    return new ModelFactory(module, contextProvider, retrofitProvider, secondRetrofitProvider);
  }

  public static PhotosDetailsPagerInteractor proxyProvideModel(PhotosDetailsPagerModule instance,
      Context context, Retrofit retrofit, Retrofit secondRetrofit) {
    // Argument order matters: both Retrofit parameters share one type, so swapping them would
    // still compile but hand the model the other instance.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(context, retrofit, secondRetrofit));
  }
}
