package com.ixmedex.modules.patientpendingphotos.di.modules;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Returns the module's context. Unlike the view, model and presenter factories, the result is
 * returned without going through Preconditions.checkNotNullFromProvides.
 */
public final class PendingPhotosContextFactory implements Factory<Context> {
    private final PatientPendingPhotosModule module;

    public PendingPhotosContextFactory(PatientPendingPhotosModule module) {
        this.module = module;
    }

    public static PendingPhotosContextFactory create(PatientPendingPhotosModule module) {
        return new PendingPhotosContextFactory(module);
    }

    /**
     * Static, so the module method can be called without a factory instance.
     */
    public static Context provideContext(PatientPendingPhotosModule instance) {
        return instance.getContext();
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
