package com.ixmedex.modules.patientphotos.di.modules;

import com.ixmedex.modules.patientphotos.view.PatientPhotosView;

import dagger.internal.b;
import dagger.internal.c;

/**
 * Asks the module for its view on every get. Only the module is held here.
 */
public final class PhotosViewFactory implements b<PatientPhotosView> {
    private final PatientPhotosModule module;

    public PhotosViewFactory(PatientPhotosModule module) {
        this.module = module;
    }

    public static PhotosViewFactory create(PatientPhotosModule module) {
        return new PhotosViewFactory(module);
    }

    public static PatientPhotosView provideView(PatientPhotosModule instance) {
        return c.e(instance.provideView());
    }

    @Override
    public PatientPhotosView get() {
        return provideView(module);
    }
}
