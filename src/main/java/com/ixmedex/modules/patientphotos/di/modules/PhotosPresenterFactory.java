/*
 * Creates a PatientPhotosPresenter by passing a view and an interactor to the module's
 * providePresenter. The get method resolves the view provider and then the model provider before
 * calling the static providePresenter, which callers can also use directly with values they
 * already have. This factory caches nothing, so each get asks the module for a presenter again.
 */
package com.ixmedex.modules.patientphotos.di.modules;

import com.ixmedex.modules.patientphotos.model.PatientPhotosInteractor;
import com.ixmedex.modules.patientphotos.presenter.PatientPhotosPresenter;
import com.ixmedex.modules.patientphotos.view.PatientPhotosView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhotosPresenterFactory implements Factory<PatientPhotosPresenter> {
    private final PatientPhotosModule module;

    private final Provider<PatientPhotosView> viewProvider;

    private final Provider<PatientPhotosInteractor> modelProvider;

    public PhotosPresenterFactory(PatientPhotosModule module,
                                  Provider<PatientPhotosView> viewProvider,
                                  Provider<PatientPhotosInteractor> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static PhotosPresenterFactory create(PatientPhotosModule module,
                                                Provider<PatientPhotosView> viewProvider,
                                                Provider<PatientPhotosInteractor> modelProvider) {
        return new PhotosPresenterFactory(module, viewProvider, modelProvider);
    }

    public static PatientPhotosPresenter providePresenter(PatientPhotosModule instance,
                                                          PatientPhotosView view,
                                                          PatientPhotosInteractor model) {
        // If the module returns null, a NullPointerException is thrown here rather than null being
        // injected into the fragment.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
    }

    @Override
    public PatientPhotosPresenter get() {
        // Resolving the model provider can itself build the interactor, so the first call may
        // reach the context and Retrofit providers.
        return providePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
