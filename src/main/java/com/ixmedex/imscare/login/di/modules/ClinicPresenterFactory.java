/*
 * Creates the clinic list presenter by taking the view and the model from their providers and
 * handing them to ClinicListModule.provideClinicPresenter, which returns a ClientListPresenterImpl
 * joined to both.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.model.LoginModelCallback;
import com.ixmedex.imscare.login.presenter.ClientListPresenter;
import com.ixmedex.imscare.login.view.ClientListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClinicPresenterFactory implements Factory<ClientListPresenter> {
    private final ClinicListModule module;

    private final Provider<ClientListView> viewProvider;

    private final Provider<LoginModelCallback> modelProvider;

    /**
     * The view and model providers are stored unresolved, and nothing is fetched until get() runs.
     */
    public ClinicPresenterFactory(ClinicListModule module, Provider<ClientListView> viewProvider, Provider<LoginModelCallback> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static ClinicPresenterFactory create(ClinicListModule module, Provider<ClientListView> viewProvider, Provider<LoginModelCallback> modelProvider) {
        return new ClinicPresenterFactory(module, viewProvider, modelProvider);
    }

    /**
     * If the module returns null, checkNotNull throws NullPointerException.
     */
    public static ClientListPresenter provideClinicPresenter(ClinicListModule instance, ClientListView viewList, LoginModelCallback model) {
        return Preconditions.checkNotNull(instance.provideClinicPresenter(viewList, model), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Every call builds a new presenter; the view is fetched before the model, and the model may
     * in turn build a ClientSelectionModel through its own provider.
     */
    @Override
    public ClientListPresenter get() {
        return provideClinicPresenter(module, viewProvider.get(), modelProvider.get());
    }
}
