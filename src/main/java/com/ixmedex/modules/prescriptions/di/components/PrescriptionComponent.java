/*
 * Builds and wires the prescription list screen's dependencies. The builder collects a
 * PrescriptionModule and an AppComponent and returns an injector whose inject call fills the
 * fragment's layout id, presenter and ThemeColors host. initialize creates the providers once, in
 * dependency order: the model provider takes the context, Retrofit and network client providers,
 * and the presenter provider takes the model provider. The layout id, context, model and presenter
 * are wrapped in DoubleCheck.provider, which caches the first result, so one injector shares a
 * single model and presenter. Retrofit and the network client are read from the AppComponent on
 * each get.
 */
package com.ixmedex.modules.prescriptions.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.prescriptions.di.modules.ContextProvider;
import com.ixmedex.modules.prescriptions.di.modules.LayoutResIdProvider;
import com.ixmedex.modules.prescriptions.di.modules.ModelProvider;
import com.ixmedex.modules.prescriptions.di.modules.PresenterProvider;
import com.ixmedex.modules.prescriptions.di.modules.PrescriptionModule;
import com.ixmedex.modules.prescriptions.fragments.PrescriptionListFragment;
import com.ixmedex.modules.prescriptions.fragments.PrescriptionListFragmentInjector;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionModel;
import com.ixmedex.modules.prescriptions.mvp.presenter.PrescriptionPresenter;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;

public final class PrescriptionComponent {

    /**
     * Creates a new {@link Builder}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private PrescriptionModule module;

        private AppComponent appComponent;

        private Builder() {}

        public Builder setModule(PrescriptionModule module) {
            // checkNotNull throws NullPointerException here at the setter, so a null module fails
            // before build is reached.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PrescriptionInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when a
            // setter was never called, so both setModule and setAppComponent must run before
            // build.
            Preconditions.checkBuilderRequirement(module, PrescriptionModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    private static final class ComponentImpl implements PrescriptionInjector {

        private final AppComponent appComponent;

        private final ComponentImpl self = this;

        private Provider<Context> contextProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<ApiRequestHandler> networkClientProvider;

        private Provider<PrescriptionModel> modelProvider;

        private Provider<PrescriptionPresenter> presenterProvider;

        /**
         * Holds the layout resource id supplied by LayoutResIdProvider, not a page size, and
         * caches it after the first get.
         */
        private Provider<Integer> pageSizeProvider;

        private ComponentImpl(PrescriptionModule module, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            initialize(module, appComponentParam);
        }

        private void initialize(final PrescriptionModule module, final AppComponent appComponentParam) {
            // Order matters: ModelProvider.create captures the three input providers when it is
            // called, so they must already be assigned or it would capture nulls;
            // presenterProvider likewise needs modelProvider first.
            this.pageSizeProvider = DoubleCheck.provider(LayoutResIdProvider.create(module));
            this.contextProvider = DoubleCheck.provider(ContextProvider.create(module));
            // Not wrapped in DoubleCheck, so each get asks the AppComponent again; in practice it
            // is read only when the cached model is first built.
            this.retrofitProvider = new RetrofitProvider(appComponentParam);
            this.networkClientProvider = new NetworkClientProvider(appComponentParam);
            this.modelProvider =
                    DoubleCheck.provider(ModelProvider.create(module, contextProvider, retrofitProvider, networkClientProvider));
            this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module, modelProvider));
        }

        @Override
        public void inject(PrescriptionListFragment fragment) {
            injectFragment(fragment);
        }

        private PrescriptionListFragment injectFragment(PrescriptionListFragment fragment) {
            // Cached providers make a second inject call through the same injector hand out the
            // same presenter instance.
            PrescriptionListFragmentInjector.injectLayoutResId(fragment, pageSizeProvider.get());
            PrescriptionListFragmentInjector.injectPresenter(fragment, presenterProvider.get());
            // checkNotNullFromComponent throws NullPointerException if the AppComponent returns
            // null for getAppInfo, which is the value stored as the fragment's activityHost.
            PrescriptionListFragmentInjector.injectActivityHost(fragment, Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
            return fragment;
        }

        private static final class RetrofitProvider implements Provider<Retrofit> {
            private final AppComponent appComponent;

            RetrofitProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                // Fails with NullPointerException rather than handing the model a null Retrofit.
                return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
            }
        }

        private static final class NetworkClientProvider implements Provider<ApiRequestHandler> {
            private final AppComponent appComponent;

            NetworkClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApiRequestHandler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
            }
        }
    }
}
