/*
 * Creates a PatientPhotosInteractor by handing a Context and a Retrofit to the module's
 * provideInteractor. The instance form stores the module and both providers, and resolves the
 * providers only when get runs. Callers holding ready values can use the static provideModel
 * instead. Because the factory itself keeps nothing, each get yields a new interactor unless a
 * caching provider wraps it.
 */
package com.ixmedex.modules.patientphotos.di.modules;

import android.content.Context;

import com.ixmedex.modules.patientphotos.model.PatientPhotosInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PhotosModelFactory implements Factory<PatientPhotosInteractor> {
    private final PatientPhotosModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> retrofitProvider;

    public PhotosModelFactory(PatientPhotosModule module,
                              Provider<Context> contextProvider,
                              Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static PhotosModelFactory create(PatientPhotosModule module,
                                            Provider<Context> contextProvider,
                                            Provider<Retrofit> retrofitProvider) {
        return new PhotosModelFactory(module, contextProvider, retrofitProvider);
    }

    public static PatientPhotosInteractor provideModel(PatientPhotosModule instance,
                                                       Context context,
                                                       Retrofit retrofit) {
        // A null interactor from the module is turned into a NullPointerException here instead of
        // reaching the presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideInteractor(context, retrofit));
    }

    @Override
    public PatientPhotosInteractor get() {
        // Context is resolved first, then Retrofit, and in the component the Retrofit step calls
        // the AppComponent.
        return provideModel(module, contextProvider.get(), retrofitProvider.get());
    }
}
