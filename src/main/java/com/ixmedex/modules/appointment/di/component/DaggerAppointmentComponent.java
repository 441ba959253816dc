/*
 * Builds the object graph for AppointmentFragment from an AppointmentFragmentModule and an
 * AppComponent. builder() returns a builder that must receive both before build() returns an
 * AppointmentDetailFragmentInjector. The component creates all its providers once in initialize().
 * The module-backed ones are wrapped in DoubleCheck, so one component instance hands out a single
 * layout id, view, context, model and presenter. inject() writes the layout id, the presenter and
 * the AppComponent's app info into the fragment, and the first presenter request is what actually
 * runs the view and model factories.
 */
package com.ixmedex.modules.appointment.di.component;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.appointment.di.module.AppointmentFragmentModule;
import com.ixmedex.modules.appointment.di.module.AppointmentListModelFactory;
import com.ixmedex.modules.appointment.di.module.AppointmentPresenterFactory;
import com.ixmedex.modules.appointment.di.module.AppointmentViewFactory;
import com.ixmedex.modules.appointment.di.module.ContextFactory;
import com.ixmedex.modules.appointment.di.module.ModuleIntFactory;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment_MembersInjector;
import com.ixmedex.modules.appointment.model.impl.AppointmentListModel;
import com.ixmedex.modules.appointment.presenter.AppointmentListPresenter;
import com.ixmedex.modules.appointment.view.AppointmentHomeView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DaggerAppointmentComponent {

    /**
     * Each call returns a new, empty builder.
     */
    public static AppointmentComponentBuilder builder() {
        return new AppointmentComponentBuilder();
    }

    /**
     * Both setters must be called before build(). Each stores its argument only after passing it
     * through Preconditions.checkNotNull.
     */
    public static final class AppointmentComponentBuilder {
        /**
         * Stays null until appointmentModule() is called, and build() rejects it while it is still
         * null.
         */
        private AppointmentFragmentModule appointmentModule;

        /**
         * Stays null until dependencies() is called, and build() rejects it while it is still
         * null.
         */
        private AppComponent dependencies;

        /**
         * Private, so a builder can only be obtained through DaggerAppointmentComponent.builder().
         */
        private AppointmentComponentBuilder() {
        }

        public AppointmentComponentBuilder appointmentModule(
                AppointmentFragmentModule appointmentModule) {
            // Calling this again replaces the module stored earlier.
            this.appointmentModule = Preconditions.checkNotNull(appointmentModule);
            return this;
        }

        public AppointmentComponentBuilder dependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public AppointmentDetailFragmentInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class if a
            // setter was never called. A half-configured component therefore fails here rather
            // than at inject time.
            Preconditions.checkBuilderRequirement(appointmentModule, AppointmentFragmentModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new AppointmentComponentImpl(appointmentModule, dependencies);
        }
    }

    /**
     * Holds the wired providers. Outside this class it is only reachable as the
     * AppointmentDetailFragmentInjector returned by build().
     */
    private static final class AppointmentComponentImpl implements AppointmentDetailFragmentInjector {
        private final AppointmentComponentImpl appointmentComponentImpl = this;

        /**
         * Kept after initialize() because injectFragment reads getAppInfo() from it on every
         * inject.
         */
        private final AppComponent dependencies;

        private Provider<Integer> countProvider;

        private Provider<AppointmentHomeView> viewProvider;

        private Provider<Context> contextProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<ApiRequestHandler> networkProvider;

        private Provider<DeviceInfo> utilsProvider;

        private Provider<AppointmentListModel> modelProvider;

        private Provider<AppointmentListPresenter> presenterProvider;

        private AppointmentComponentImpl(AppointmentFragmentModule appointmentModuleParam,
                AppComponent dependencies) {
            this.dependencies = dependencies;
            initialize(appointmentModuleParam, dependencies);
        }

        /**
         * Providers must be assigned in dependency order. The factories capture the provider
         * references passed to create(), so the model's four inputs and the presenter's view and
         * model must already be assigned, or a null reference would be captured.
         */
        private void initialize(final AppointmentFragmentModule appointmentModuleParam,
                final AppComponent dependencies) {
            // DoubleCheck.provider memoizes its factory. The first get() runs the factory and
            // later calls return the same value.
            this.countProvider = DoubleCheck.provider(ModuleIntFactory.create(appointmentModuleParam));
            this.viewProvider = DoubleCheck.provider(AppointmentViewFactory.create(appointmentModuleParam));
            this.contextProvider = DoubleCheck.provider(ContextFactory.create(appointmentModuleParam));
            // These three read from AppComponent on every get() and are not wrapped in
            // DoubleCheck.provider, unlike the module-backed providers.
            this.retrofitProvider = new RetrofitProvider(dependencies);
            this.networkProvider = new NetworkClientProvider(dependencies);
            this.utilsProvider = new DeviceUtilsProvider(dependencies);
            // Because this provider is memoized, the presenter and anything else in this component
            // share one AppointmentListModel.
            this.modelProvider = DoubleCheck.provider(AppointmentListModelFactory.create(appointmentModuleParam, contextProvider,
                    retrofitProvider, networkProvider, utilsProvider));
            // The first get() here pulls the view and the model through their providers. Later
            // calls return the cached presenter.
            this.presenterProvider = DoubleCheck.provider(
                    AppointmentPresenterFactory.create(appointmentModuleParam, viewProvider,
                            modelProvider));
        }

        /**
         * If one component injects a second fragment, that fragment gets the same cached presenter
         * and layout id. Only the theme is re-read from AppComponent each time.
         */
        private AppointmentFragment injectFragment(final AppointmentFragment instance) {
            AppointmentFragment_MembersInjector.setLayoutId(instance, countProvider.get());
            AppointmentFragment_MembersInjector.setPresenter(instance, presenterProvider.get());
            // checkNotNullFromComponent throws NullPointerException if getAppInfo() returns null,
            // so missing app info fails during injection.
            AppointmentFragment_MembersInjector.setTheme(instance, Preconditions.checkNotNullFromComponent(
                    dependencies.getAppInfo()));
            return instance;
        }

        @Override
        public void inject(final AppointmentFragment fragment) {
            // The returned fragment is discarded because injection works only through side effects
            // on the passed instance.
            injectFragment(fragment);
        }

        /**
         * Adapts AppComponent.getRetrofitThird() to a Provider so factories can depend on it. The request
         * handler and device info adapters below follow the same pattern.
         */
        private static final class RetrofitProvider implements Provider<Retrofit> {
            private final AppComponent dependencies;

            RetrofitProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit get() {
                // A null from getRetrofitThird() throws NullPointerException here instead of
                // reaching the model factory.
                return Preconditions.checkNotNullFromComponent(dependencies.getRetrofitThird());
            }
        }

        private static final class NetworkClientProvider implements Provider<ApiRequestHandler> {
            private final AppComponent dependencies;

            NetworkClientProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ApiRequestHandler get() {
                // A null ApiRequestHandler from getNetworkClient() fails here with
                // NullPointerException rather than later inside the model.
                return Preconditions.checkNotNullFromComponent(dependencies.getNetworkClient());
            }
        }

        private static final class DeviceUtilsProvider implements Provider<DeviceInfo> {
            private final AppComponent dependencies;

            DeviceUtilsProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public DeviceInfo get() {
                // The DeviceInfo comes from getPreferences() on AppComponent. That is the call to
                // change if device info should come from elsewhere.
                return Preconditions.checkNotNullFromComponent(
                        dependencies.getPreferences());
            }
        }
    }
}
