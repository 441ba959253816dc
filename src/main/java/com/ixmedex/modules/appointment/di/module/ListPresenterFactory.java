/*
 * Creates the list screen's InteractionPresenter by reading a view and a loader from their
 * providers and passing them to AppointmentListModule.createPresenter, which builds an
 * InteractionPresenterImpl. Every get() returns a new presenter and reads both providers again.
 * Whether the presenter shares a view and loader with other consumers depends on how those
 * providers are wrapped.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.model.AppointmentListLoader;
import com.ixmedex.modules.appointment.presenter.InteractionPresenter;
import com.ixmedex.modules.appointment.view.AppointmentListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListPresenterFactory implements Factory<InteractionPresenter> {
    private final AppointmentListModule module;

    private final Provider<AppointmentListView> viewProvider;

    private final Provider<AppointmentListLoader> modelProvider;

    public ListPresenterFactory(AppointmentListModule module,
                                Provider<AppointmentListView> viewProvider,
                                Provider<AppointmentListLoader> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static ListPresenterFactory create(AppointmentListModule module,
                                              Provider<AppointmentListView> viewProvider,
                                              Provider<AppointmentListLoader> modelProvider) {
        return new ListPresenterFactory(module, viewProvider, modelProvider);
    }

    public static InteractionPresenter providePresenter(
            AppointmentListModule instance, AppointmentListView view,
            AppointmentListLoader model) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(view, model));
    }

    @Override
    public InteractionPresenter get() {
        // The view is read before the model, so if the view provider throws, the model provider is
        // never called.
        return providePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
