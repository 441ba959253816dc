/*
 * Dagger factory that returns the HealthRecView from HealthRecModule.provideView; get() delegates
 * to the static provideView using the stored module.
 */
package com.ixmedex.modules.healthrec.di.modules;

import com.ixmedex.modules.healthrec.view.HealthRecView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the health record view
 */
public final class HealthRecViewFactory implements Factory<HealthRecView> {
    private final HealthRecModule module;

    public HealthRecViewFactory(HealthRecModule module) {
        this.module = module;
    }

    public static HealthRecViewFactory create(HealthRecModule module) {
        return new HealthRecViewFactory(module);
    }

    public static HealthRecView provideView(HealthRecModule module) {
        // A null view from the module raises NullPointerException here instead of being passed on
        // to anything that depends on it.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public HealthRecView get() {
        return provideView(module);
    }

}
