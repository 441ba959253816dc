/*
 * Creates a PatientPendingPhotosInteractor by passing a Context and a Retrofit to the module's
 * provideModel. The instance form keeps the module and the two providers and resolves both
 * providers on every get. The static provideModel lets a caller pass values it already holds.
 * Nothing is cached here, so each get builds a new interactor unless a caching provider wraps the
 * factory.
 */
package com.ixmedex.modules.patientpendingphotos.di.modules;

import android.content.Context;

import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PendingPhotosModelFactory implements Factory<PatientPendingPhotosInteractor> {
    private final PatientPendingPhotosModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> retrofitProvider;

    public PendingPhotosModelFactory(PatientPendingPhotosModule module,
                                     Provider<Context> contextProvider,
                                     Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static PendingPhotosModelFactory create(PatientPendingPhotosModule module,
                                                   Provider<Context> contextProvider,
                                                   Provider<Retrofit> retrofitProvider) {
        return new PendingPhotosModelFactory(module, contextProvider, retrofitProvider);
    }

    public static PatientPendingPhotosInteractor provideModel(PatientPendingPhotosModule instance,
                                                              Context context,
                                                              Retrofit retrofit) {
        // A null interactor returned by the module fails here with a NullPointerException, so null
        // never reaches the presenter factory.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(context, retrofit));
    }

    @Override
    public PatientPendingPhotosInteractor get() {
        // The context provider is resolved before the Retrofit provider, in argument order, and
        // neither is resolved until get runs.
        return provideModel(module, contextProvider.get(), retrofitProvider.get());
    }
}
