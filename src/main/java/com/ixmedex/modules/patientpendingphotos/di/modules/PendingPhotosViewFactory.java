/*
 * Supplies the PatientPendingPhotosView held by the module. The get method forwards to the static
 * provideView, which calls the module's provideView and throws a NullPointerException if that
 * returns null. Nothing is cached here, so each get asks the module again.
 */
package com.ixmedex.modules.patientpendingphotos.di.modules;

import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PendingPhotosViewFactory implements Factory<PatientPendingPhotosView> {
    private final PatientPendingPhotosModule module;

    public PendingPhotosViewFactory(PatientPendingPhotosModule module) {
        this.module = module;
    }

    public static PendingPhotosViewFactory create(PatientPendingPhotosModule module) {
        return new PendingPhotosViewFactory(module);
    }

    public static PatientPendingPhotosView provideView(PatientPendingPhotosModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public PatientPendingPhotosView get() {
        return provideView(module);
    }
}
