/*
 * Supplies a BarcodePresenter by fetching the screen and the model from their providers and
 * passing them to BarcodeModule.providePresenter, which creates a BarcodePresenterImpl. In the
 * component the model provider is cached, so the presenter gets that component's single model
 * instance.
 */
package com.ixmedex.imscare.barcode.di.module;

import com.ixmedex.imscare.barcode.model.BarcodeModel;
import com.ixmedex.imscare.barcode.presenter.BarcodePresenter;
import com.ixmedex.imscare.barcode.view.BarcodeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BarcodePresenterFactory implements Factory<BarcodePresenter> {
    private final BarcodeModule module;

    private final Provider<BarcodeScreen> viewProvider;

    private final Provider<BarcodeModel> modelProvider;

    public BarcodePresenterFactory(
            BarcodeModule module,
            Provider<BarcodeScreen> viewProvider,
            Provider<BarcodeModel> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static BarcodePresenterFactory create(
            BarcodeModule module,
            Provider<BarcodeScreen> viewProvider,
            Provider<BarcodeModel> modelProvider) {
        return new BarcodePresenterFactory(module, viewProvider, modelProvider);
    }

    /**
     * A null from the module is rejected with a NullPointerException holding the fixed message, so
     * callers of get never see null.
     */
    public static BarcodePresenter providePresenter(
            BarcodeModule instance, BarcodeScreen view, BarcodeModel model) {
        return Preconditions.checkNotNull(instance.providePresenter(view, model),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BarcodePresenter get() {
        return providePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
