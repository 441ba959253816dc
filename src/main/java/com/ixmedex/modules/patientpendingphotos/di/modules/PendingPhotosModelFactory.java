package com.ixmedex.modules.patientpendingphotos.di.modules;

import android.content.Context;

import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosInteractor;

import dagger.internal.b;
import dagger.internal.c;
import javax.inject.a;
import retrofit2.u;

/**
 * Builds the interactor from the module and pulls the context and retrofit from their providers on
 * each get. The factory keeps no result of its own.
 */
public final class PendingPhotosModelFactory implements b<PatientPendingPhotosInteractor> {
    private final PatientPendingPhotosModule module;

    private final a<Context> contextProvider;

    private final a<u> retrofitProvider;

    public PendingPhotosModelFactory(PatientPendingPhotosModule module,
                                     a<Context> contextProvider,
                                     a<u> retrofitProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static PendingPhotosModelFactory create(PatientPendingPhotosModule module,
                                                   a<Context> contextProvider,
                                                   a<u> retrofitProvider) {
        return new PendingPhotosModelFactory(module, contextProvider, retrofitProvider);
    }

    public static PatientPendingPhotosInteractor provideModel(PatientPendingPhotosModule instance,
                                                              Context context,
                                                              u retrofit) {
        return c.e(instance.provideModel(context, retrofit));
    }

    @Override
    public PatientPendingPhotosInteractor get() {
        // Java evaluates arguments left to right. The context provider is asked before the
        // retrofit provider, and both are asked before the module's provideModel runs.
        return provideModel(module, contextProvider.get(), retrofitProvider.get());
    }
}
