package com.ixmedex.modules.appointment.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the home fragment's activity as the Context. DaggerAppointmentComponent wraps this
 * factory in DoubleCheck.provider and feeds it to the model factory.
 */
public final class ContextFactory implements Factory<Context> {
    private final AppointmentFragmentModule module;

    public ContextFactory(AppointmentFragmentModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppointmentFragmentModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppointmentFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
