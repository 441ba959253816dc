package com.ixmedex.modules.patientphotos.di.modules;

import android.content.Context;

import com.ixmedex.modules.patientphotos.model.PatientPhotosInteractor;

import dagger.internal.b;
import dagger.internal.c;
import javax.inject.a;
import retrofit2.u;

/**
 * Gets the interactor from the module's provideInteractor, taking context and retrofit fresh from
 * their providers on each get.
 */
public final class PhotosModelFactory implements b<PatientPhotosInteractor> {
    private final PatientPhotosModule module;

    private final a<Context> contextProvider;

    private final a<u> retrofitProvider;

    public PhotosModelFactory(PatientPhotosModule module,
                              a<Context> contextProvider,
                              a<u> retrofitProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static PhotosModelFactory create(PatientPhotosModule module,
                                            a<Context> contextProvider,
                                            a<u> retrofitProvider) {
        return new PhotosModelFactory(module, contextProvider, retrofitProvider);
    }

    public static PatientPhotosInteractor provideModel(PatientPhotosModule instance,
                                                       Context context,
                                                       u retrofit) {
        return c.e(instance.provideInteractor(context, retrofit));
    }

    @Override
    public PatientPhotosInteractor get() {
        // Arguments are evaluated left to right. Context is fetched before retrofit, and both are
        // fetched before the module call.
        return provideModel(module, contextProvider.get(), retrofitProvider.get());
    }
}
