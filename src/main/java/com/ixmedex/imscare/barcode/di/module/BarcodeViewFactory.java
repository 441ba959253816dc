/*
 * Hands out the BarcodeScreen that BarcodeModule holds, which is the fragment the module was
 * created with. It throws NullPointerException if the module returns null.
 */
package com.ixmedex.imscare.barcode.di.module;

import com.ixmedex.imscare.barcode.view.BarcodeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeViewFactory implements Factory<BarcodeScreen> {
    private final BarcodeModule module;

    public BarcodeViewFactory(BarcodeModule module) {
        this.module = module;
    }

    public static BarcodeViewFactory create(BarcodeModule module) {
        return new BarcodeViewFactory(module);
    }

    public static BarcodeScreen provideView(BarcodeModule instance) {
        return Preconditions.checkNotNull(instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call asks the module again; caching comes from the DoubleCheck wrapper in the
     * component.
     */
    @Override
    public BarcodeScreen get() {
        return provideView(module);
    }
}
