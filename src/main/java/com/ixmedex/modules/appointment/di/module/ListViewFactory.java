/*
 * Returns the AppointmentListFragment held by AppointmentListModule, typed as AppointmentListView.
 * The same fragment object comes back on every get().
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.view.AppointmentListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the list fragment as AppointmentListView. It passes through Preconditions.checkNotNullFromProvides before
 * reaching the presenter factory.
 */
public final class ListViewFactory implements Factory<AppointmentListView> {
    private final AppointmentListModule module;

    public ListViewFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static ListViewFactory create(AppointmentListModule module) {
        return new ListViewFactory(module);
    }

    public static AppointmentListView provideView(AppointmentListModule instance) {
        // The module sets its fragment only in its constructor, so this check fails only when that
        // module was built with null.
        return Preconditions.checkNotNullFromProvides(instance.getView());
    }

    @Override
    public AppointmentListView get() {
        return provideView(module);
    }
}
