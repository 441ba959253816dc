/*
 * Wires the barcode screen's object graph. The builder collects a BarcodeModule and an
 * AppComponent, the constructor turns them into a chain of providers, and inject pushes a layout
 * id and a presenter into a BarcodeFragment. Each provider except the patient-profile one is
 * wrapped in DoubleCheck, so within one component the layout, view, context, model and presenter
 * are each created at most once and then reused. Nothing is built until inject calls get, so the
 * fragment must already have an activity then, or the context lookup fails its null check.
 */
package com.ixmedex.imscare.barcode.di.component;

import android.content.Context;

import com.ixmedex.imscare.barcode.di.module.BarcodeModelFactory;
import com.ixmedex.imscare.barcode.di.module.BarcodeModule;
import com.ixmedex.imscare.barcode.di.module.BarcodePresenterFactory;
import com.ixmedex.imscare.barcode.di.module.BarcodeViewFactory;
import com.ixmedex.imscare.barcode.di.module.ContextFactory;
import com.ixmedex.imscare.barcode.di.module.LayoutFactory;
import com.ixmedex.imscare.barcode.fragment.BarcodeFragment;
import com.ixmedex.imscare.barcode.fragment.BarcodeFragmentInjector;
import com.ixmedex.imscare.barcode.model.BarcodeModel;
import com.ixmedex.imscare.barcode.presenter.BarcodePresenter;
import com.ixmedex.imscare.barcode.view.BarcodeScreen;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerBarcodeComponent implements BarcodeComponent {
    private Provider<Integer> layoutProvider;

    private Provider<BarcodeScreen> viewProvider;

    private Provider<Context> contextProvider;

    private Provider<PatientProfile> profileProvider;

    private Provider<BarcodeModel> modelProvider;

    private Provider<BarcodePresenter> presenterProvider;

    private DaggerBarcodeComponent(BarcodeModule barcodeModule, AppComponent appComponent) {
        initialize(barcodeModule, appComponent);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. The context and profile providers are assigned before the model factory
     * captures them, and the view and model providers before the presenter factory captures them.
     * Each factory stores the provider references it receives, so a field still null at that
     * moment would be captured as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BarcodeModule barcodeModule, final AppComponent appComponent) {

        this.layoutProvider = dagger.internal.DoubleCheck.provider(LayoutFactory.create(barcodeModule));

        this.viewProvider = dagger.internal.DoubleCheck.provider(BarcodeViewFactory.create(barcodeModule));

        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(barcodeModule));

        // This provider is not wrapped, so each call asks the AppComponent again and rejects a
        // null profile with a NullPointerException.
        this.profileProvider = new PatientProfileProvider(appComponent);

        this.modelProvider =
                dagger.internal.DoubleCheck.provider(
                        BarcodeModelFactory.create(
                                barcodeModule, contextProvider, profileProvider));

        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        BarcodePresenterFactory.create(barcodeModule, viewProvider, modelProvider));
    }

    @Override
    public void inject(BarcodeFragment activity) {
        injectFragment(activity);
    }

    /**
     * presenterProvider.get() resolves the whole chain: the view (this fragment), the context from
     * its activity, the model, then the presenter.
     */
    private BarcodeFragment injectFragment(BarcodeFragment fragment) {
        BarcodeFragmentInjector.injectLayoutRes(fragment, layoutProvider.get());
        BarcodeFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    public static final class Builder {
        private BarcodeModule barcodeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setBarcodeModule(BarcodeModule barcodeModule) {
            this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
            return this;
        }

        /**
         * Each requirement throws IllegalStateException if its setter was never called, and the
         * setters reject null right away.
         */
        public BarcodeComponent build() {
            Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerBarcodeComponent(barcodeModule, appComponent);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class PatientProfileProvider implements Provider<PatientProfile> {
        private final AppComponent appComponent;

        PatientProfileProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PatientProfile get() {
            return Preconditions.checkNotNull(appComponent.getPatientProfile(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
