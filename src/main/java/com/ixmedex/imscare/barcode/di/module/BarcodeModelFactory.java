/*
 * Supplies a BarcodeModel by taking a Context and a PatientProfile from their providers on each
 * get and passing them to BarcodeModule.provideBarcodeModel. The component wraps this factory in
 * DoubleCheck, so get runs once per component.
 */
package com.ixmedex.imscare.barcode.di.module;

import android.content.Context;

import com.ixmedex.imscare.barcode.model.BarcodeModel;
import com.ixmedex.modules.application.PatientProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BarcodeModelFactory implements Factory<BarcodeModel> {
    private final BarcodeModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PatientProfile> profileProvider;

    public BarcodeModelFactory(
            BarcodeModule module,
            Provider<Context> contextProvider,
            Provider<PatientProfile> profileProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profileProvider = profileProvider;
    }

    public static BarcodeModelFactory create(
            BarcodeModule module,
            Provider<Context> contextProvider,
            Provider<PatientProfile> profileProvider) {
        return new BarcodeModelFactory(module, contextProvider, profileProvider);
    }

    /**
     * Works without a factory instance. A null return from the module becomes a
     * NullPointerException carrying the fixed message instead of being passed on.
     */
    public static BarcodeModel provideBarcodeModel(
            BarcodeModule instance, Context context, PatientProfile profile) {
        return Preconditions.checkNotNull(instance.provideBarcodeModel(context, profile),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BarcodeModel get() {
        return provideBarcodeModel(module, contextProvider.get(), profileProvider.get());
    }
}
