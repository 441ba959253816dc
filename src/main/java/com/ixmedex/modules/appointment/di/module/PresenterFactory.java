/*
 * Builds the booking screen presenter, the presenter-package AppointmentPresenter bound to
 * AppointmentBookingView. It reads the booking model from its provider and passes it to
 * ScheduleModule.createPresenter, which wraps it in a new AppointmentPresenterImpl. Two types
 * named AppointmentPresenter appear here: the model type is imported from the model package, and
 * the presenter type is written out in full to tell them apart.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.model.AppointmentPresenter;
import com.ixmedex.modules.appointment.view.AppointmentBookingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory
        implements Factory<com.ixmedex.modules.appointment.presenter.AppointmentPresenter<AppointmentBookingView>> {
    private final ScheduleModule module;

    private final Provider<AppointmentPresenter> modelProvider;

    public PresenterFactory(ScheduleModule module,
                            Provider<AppointmentPresenter> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static PresenterFactory create(ScheduleModule module,
                                          Provider<AppointmentPresenter> modelProvider) {
        return new PresenterFactory(module, modelProvider);
    }

    public static com.ixmedex.modules.appointment.presenter.AppointmentPresenter<AppointmentBookingView> providePresenter(
            ScheduleModule instance, AppointmentPresenter model) {
        // The presenter passes through Preconditions.checkNotNullFromProvides, like the other module-backed factories.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(model));
    }

    @Override
    public com.ixmedex.modules.appointment.presenter.AppointmentPresenter<AppointmentBookingView> get() {
        // Each get() creates a new presenter around whatever model the provider returns at that
        // moment.
        return providePresenter(module, modelProvider.get());
    }
}
