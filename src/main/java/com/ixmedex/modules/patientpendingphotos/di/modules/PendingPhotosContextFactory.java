package com.ixmedex.modules.patientpendingphotos.di.modules;

import android.content.Context;

import dagger.internal.b;

/**
 * Returns the module's context. Unlike the view, model and presenter factories, the result is
 * returned without going through c.e.
 */
public final class PendingPhotosContextFactory implements b<Context> {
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
        return instance.provideContext();
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
