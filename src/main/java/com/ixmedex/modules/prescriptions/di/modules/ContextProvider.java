/*
 * Factory that asks PrescriptionModule for a Context on each get, with no caching of its own.
 * provideContext turns a null result into a NullPointerException, so get fails while the module's
 * fragment reports no context.
 */
package com.ixmedex.modules.prescriptions.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
    private final PrescriptionModule module;

    public ContextProvider(PrescriptionModule module) {
        this.module = module;
    }

    public static ContextProvider create(PrescriptionModule module) {
        return new ContextProvider(module);
    }

    public static Context provideContext(PrescriptionModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
