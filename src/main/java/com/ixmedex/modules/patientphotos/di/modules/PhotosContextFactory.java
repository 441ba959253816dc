/*
 * Supplies the Context used by PhotosModelFactory, taken from the module's provideContext. The get
 * method and the static provideContext give the same result. The component wraps this factory in a
 * caching provider, so the module is asked only once per component.
 */
package com.ixmedex.modules.patientphotos.di.modules;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Returns the module's context directly, without the Preconditions.checkNotNullFromProvides step the other factories apply.
 */
public final class PhotosContextFactory implements Factory<Context> {
    private final PatientPhotosModule module;

    public PhotosContextFactory(PatientPhotosModule module) {
        this.module = module;
    }

    public static PhotosContextFactory create(PatientPhotosModule module) {
        return new PhotosContextFactory(module);
    }

    public static Context provideContext(PatientPhotosModule instance) {
        return instance.provideContext();
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
