/*
 * Creates a PatientPendingPhotosPresenter from a view and an interactor through the module's
 * providePresenter. The get method resolves the view provider and then the model provider, and
 * passes both to the static providePresenter. Callers that already hold both values can call
 * providePresenter directly. No instance is kept here, so repeated get calls ask the module again
 * each time.
 */
package com.ixmedex.modules.patientpendingphotos.di.modules;

import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosInteractor;
import com.ixmedex.modules.patientpendingphotos.presenter.PatientPendingPhotosPresenter;
import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PendingPhotosPresenterFactory implements Factory<PatientPendingPhotosPresenter> {
    private final PatientPendingPhotosModule module;

    private final Provider<PatientPendingPhotosView> viewProvider;

    private final Provider<PatientPendingPhotosInteractor> modelProvider;

    public PendingPhotosPresenterFactory(PatientPendingPhotosModule module,
                                         Provider<PatientPendingPhotosView> viewProvider,
                                         Provider<PatientPendingPhotosInteractor> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static PendingPhotosPresenterFactory create(PatientPendingPhotosModule module,
                                                       Provider<PatientPendingPhotosView> viewProvider,
                                                       Provider<PatientPendingPhotosInteractor> modelProvider) {
        return new PendingPhotosPresenterFactory(module, viewProvider, modelProvider);
    }

    public static PatientPendingPhotosPresenter providePresenter(PatientPendingPhotosModule instance,
                                                                 PatientPendingPhotosView view,
                                                                 PatientPendingPhotosInteractor model) {
        // If the module returns a null presenter, it is turned into a NullPointerException at this
        // point instead of being injected into the fragment.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
    }

    @Override
    public PatientPendingPhotosPresenter get() {
        // With the providers the component passes in, resolving the model can in turn resolve the
        // context and Retrofit. The first get can therefore reach the AppComponent.
        return providePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
