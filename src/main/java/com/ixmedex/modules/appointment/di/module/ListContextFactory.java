/*
 * Supplies the list fragment's activity as the Context through AppointmentListModule.getContext().
 * While the fragment is not attached, getActivity() returns null and checkNotNullFromProvides
 * throws NullPointerException.
 */
package com.ixmedex.modules.appointment.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListContextFactory implements Factory<Context> {
    private final AppointmentListModule module;

    public ListContextFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static ListContextFactory create(AppointmentListModule module) {
        return new ListContextFactory(module);
    }

    public static Context provideContext(AppointmentListModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
