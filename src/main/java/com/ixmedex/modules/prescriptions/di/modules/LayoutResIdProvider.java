/*
 * Factory that returns the module's layout resource id on each get, boxed into an Integer. Unlike
 * the other factories it applies no null check, since the module returns a primitive int.
 */
package com.ixmedex.modules.prescriptions.di.modules;

import dagger.internal.Factory;

public final class LayoutResIdProvider implements Factory<Integer> {
    private final PrescriptionModule module;

    public LayoutResIdProvider(PrescriptionModule module) {
        this.module = module;
    }

    public static LayoutResIdProvider create(PrescriptionModule module) {
        return new LayoutResIdProvider(module);
    }

    public static int provideLayoutResId(PrescriptionModule instance) {
        return instance.provideLayoutResId();
    }

    @Override
    public Integer get() {
        return provideLayoutResId(this.module);
    }
}
