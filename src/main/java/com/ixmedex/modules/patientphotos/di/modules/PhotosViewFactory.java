/*
 * Supplies the module's PatientPhotosView. The get method delegates to the static provideView,
 * which calls the module and throws a NullPointerException on a null result. Nothing is cached
 * here, so each get calls the module again.
 */
package com.ixmedex.modules.patientphotos.di.modules;

import com.ixmedex.modules.patientphotos.view.PatientPhotosView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotosViewFactory implements Factory<PatientPhotosView> {
    private final PatientPhotosModule module;

    public PhotosViewFactory(PatientPhotosModule module) {
        this.module = module;
    }

    public static PhotosViewFactory create(PatientPhotosModule module) {
        return new PhotosViewFactory(module);
    }

    public static PatientPhotosView provideView(PatientPhotosModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public PatientPhotosView get() {
        return provideView(module);
    }
}
