/*
 * Supplies a RegistrationPresenter for injection through
 * RegistrationFragmentModule.providePresenter. On each get call it fetches a RegistrationView and
 * an EulaUpdatePresenter from their providers and hands them to the module; the static
 * providePresenter takes ready instances instead of providers.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.model.EulaUpdatePresenter;
import com.ixmedex.imscare.registration.presenter.RegistrationPresenter;
import com.ixmedex.imscare.registration.view.RegistrationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationPresenterFactory implements Factory<RegistrationPresenter> {
    private final Provider<RegistrationView> viewProvider;
    private final Provider<EulaUpdatePresenter> modelProvider;
    private final RegistrationFragmentModule module;

    public RegistrationPresenterFactory(RegistrationFragmentModule module, Provider<RegistrationView> viewProvider, Provider<EulaUpdatePresenter> modelProvider){
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static RegistrationPresenterFactory create(RegistrationFragmentModule module, Provider<RegistrationView> viewProvider, Provider<EulaUpdatePresenter> modelProvider) {
        return new RegistrationPresenterFactory(module, viewProvider, modelProvider);
    }

    public static RegistrationPresenter providePresenter(RegistrationFragmentModule module, RegistrationView view, EulaUpdatePresenter model) {
        // A null presenter from the module becomes a NullPointerException here, carrying this
        // message, instead of an injected null.
        return Preconditions.checkNotNull(module.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegistrationPresenter get() {
        // The view is fetched before the model, and both are fetched again on every call, since
        // nothing is cached in this factory.
        return providePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
