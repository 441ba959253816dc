/*
 * Builds a PrescriptionPresenter by taking a model from the given provider and passing it to
 * PrescriptionModule.providePresenter, with a null result raising NullPointerException. In
 * PrescriptionComponent the model provider is cached, so every presenter built there shares one
 * model.
 */
package com.ixmedex.modules.prescriptions.di.modules;

import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionModel;
import com.ixmedex.modules.prescriptions.mvp.presenter.PrescriptionPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<PrescriptionPresenter> {
    private final PrescriptionModule module;

    private final Provider<PrescriptionModel> modelProvider;

    public PresenterProvider(PrescriptionModule module, Provider<PrescriptionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static PresenterProvider create(
            PrescriptionModule module, Provider<PrescriptionModel> modelProvider) {
        return new PresenterProvider(module, modelProvider);
    }

    public static PrescriptionPresenter providePresenter(
            PrescriptionModule instance, PrescriptionModel model) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(model));
    }

    @Override
    public PrescriptionPresenter get() {
        // The model is fetched before the module is asked, so an exception while building the
        // model ends the call here.
        return providePresenter(this.module, this.modelProvider.get());
    }
}
