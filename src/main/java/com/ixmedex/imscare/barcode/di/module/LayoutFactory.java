/*
 * Provides the barcode layout resource id from BarcodeModule. The value is a primitive int, so
 * unlike the other factories there is no null check, and get only boxes it into an Integer.
 */
package com.ixmedex.imscare.barcode.di.module;

import dagger.internal.Factory;

public final class LayoutFactory implements Factory<Integer> {
    private final BarcodeModule module;

    public LayoutFactory(BarcodeModule module) {
        this.module = module;
    }

    public static LayoutFactory create(BarcodeModule module) {
        return new LayoutFactory(module);
    }

    public static int provideLayout(BarcodeModule instance) {
        return instance.provideLayout();
    }

    @Override
    public Integer get() {
        return provideLayout(module);
    }
}
