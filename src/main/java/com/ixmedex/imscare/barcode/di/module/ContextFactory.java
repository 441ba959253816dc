/*
 * Resolves the Context for the barcode graph from BarcodeModule, which yields the fragment's
 * current activity. If the fragment is detached, the null check throws NullPointerException
 * instead of passing null to the model.
 */
package com.ixmedex.imscare.barcode.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final BarcodeModule module;

    public ContextFactory(BarcodeModule module) {
        this.module = module;
    }

    public static ContextFactory create(BarcodeModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(BarcodeModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
