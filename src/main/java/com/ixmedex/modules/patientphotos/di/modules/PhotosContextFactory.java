package com.ixmedex.modules.patientphotos.di.modules;

import android.content.Context;

import dagger.internal.b;

/**
 * Returns the module's context directly, without the c.e step the other factories apply.
 */
public final class PhotosContextFactory implements b<Context> {
    private final PatientPhotosModule module;

    public PhotosContextFactory(PatientPhotosModule module) {
        this.module = module;
    }

    public static PhotosContextFactory create(PatientPhotosModule module) {
        return new PhotosContextFactory(module);
    }

    /**
     * Static, so the module can be called without building a factory.
     */
    public static Context provideContext(PatientPhotosModule instance) {
        return instance.provideContext();
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
