/*
 * Dagger factory for the demographics interactor. get() takes a Context and a Retrofit from its
 * two providers and passes them, with the module, to the static provideModel, which calls the
 * module's provideInteractor. The providers are read at each get(), not at construction, so the
 * factory can be built before its inputs exist.
 */
package com.ixmedex.modules.demographics.di.modules;

import android.content.Context;

import com.ixmedex.modules.demographics.model.PatientDemographicsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DemographicsModelFactory implements Factory<PatientDemographicsInteractor> {
  private final PatientDemographicsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DemographicsModelFactory(PatientDemographicsModule module,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PatientDemographicsInteractor get() {
    return provideModel(module, contextProvider.get(), retrofitProvider.get());
  }

  public static DemographicsModelFactory create(PatientDemographicsModule module,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new DemographicsModelFactory(module, contextProvider, retrofitProvider);
  }

  public static PatientDemographicsInteractor provideModel(PatientDemographicsModule instance,
      Context context, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing interactor fails here rather than later inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(context, retrofit));
  }
}
