package com.ixmedex.modules.patientpendingphotos.di.modules;

import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView;

import dagger.internal.b;
import dagger.internal.c;

/**
 * Asks the module for its view on every get. The factory holds only the module and keeps no view
 * of its own.
 */
public final class PendingPhotosViewFactory implements b<PatientPendingPhotosView> {
    private final PatientPendingPhotosModule module;

    public PendingPhotosViewFactory(PatientPendingPhotosModule module) {
        this.module = module;
    }

    public static PendingPhotosViewFactory create(PatientPendingPhotosModule module) {
        return new PendingPhotosViewFactory(module);
    }

    public static PatientPendingPhotosView provideView(PatientPendingPhotosModule instance) {
        return c.e(instance.provideView());
    }

    @Override
    public PatientPendingPhotosView get() {
        return provideView(module);
    }
}
