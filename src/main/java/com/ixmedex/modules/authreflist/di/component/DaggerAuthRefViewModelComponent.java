/*
 * Dagger component whose builder requires an AppComponent and creates a default
 * AppointmentServiceModule when none is set; build returns it typed as AuthRefHostComponent. A
 * Retrofit provider over getRetrofitThird feeds ProvideApiServiceFactory, and DoubleCheck caches
 * the resulting AppointmentApi2 for the component's lifetime. Each inject call sets the listener
 * first and the view model second.
 */
package com.ixmedex.modules.authreflist.di.component;

import com.ixmedex.modules.appointment.api.AppointmentApi2;
import com.ixmedex.modules.authreflist.di.module.AppointmentServiceModule;
import com.ixmedex.modules.authreflist.di.module.ProvideApiServiceFactory;
import com.ixmedex.modules.authreflist.fragment.AuthRefTabsFragment;
import com.ixmedex.modules.authreflist.fragment.SummaryFragmentMembersInjector;
import com.ixmedex.modules.authreflist.repository.AuthRefRepository;
import com.ixmedex.modules.authreflist.viewmodel.AuthRefListViewModel;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds the component that injects AuthRefTabsFragment with the app listener and a new
 * AuthRefListViewModel.
 */
public final class DaggerAuthRefViewModelComponent {
    public static DaggerAuthRefViewModelBuilder newBuilder() {
        return new DaggerAuthRefViewModelBuilder();
    }

    public static final class DaggerAuthRefViewModelBuilder {
        private AppointmentServiceModule appointmentServiceModule;

        private AppComponent appComponent;

        private DaggerAuthRefViewModelBuilder() {
        }

        public DaggerAuthRefViewModelBuilder setModule(
                AppointmentServiceModule appointmentServiceModule) {
            // A null module is refused immediately; skipping this setter instead lets build create
            // a default.
            this.appointmentServiceModule = Preconditions.checkNotNull(appointmentServiceModule);
            return this;
        }

        public AuthRefHostComponent build() {
            if (appointmentServiceModule == null) {
                this.appointmentServiceModule = new AppointmentServiceModule();
            }
            // The module default is applied before this check, so a missing AppComponent still
            // fails whether or not a module was supplied.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AuthRefViewModelComponentImpl(appointmentServiceModule, appComponent);
        }

        public DaggerAuthRefViewModelBuilder setAppComponent(
                AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static final class AuthRefViewModelComponentImpl implements AuthRefHostComponent {
        private final AuthRefViewModelComponentImpl authRefViewModelComponentImpl = this;

        private Provider<Retrofit> retrofitProvider;

        private Provider<AppointmentApi2> appointmentApiProvider;

        private final AppComponent appComponent;

        private AuthRefViewModelComponentImpl(AppointmentServiceModule appointmentServiceModule,
                AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            // Wiring happens once here, and the API itself is not created until the first
            // repository needs it.
            initialize(appointmentServiceModule, appComponentParam);
        }

        private AuthRefListViewModel createViewModel() {
            return new AuthRefListViewModel(createRepository());
        }

        private AuthRefRepository createRepository() {
            // Every repository gets the cached API; for example, three injections produce three
            // repositories and three view models but only one AppointmentApi2.
            return new AuthRefRepository(appointmentApiProvider.get());
        }

        private void initialize(final AppointmentServiceModule appointmentServiceModule,
                AppComponent appComponentParam) {
            this.retrofitProvider = new AuthRefViewModelRetrofitProvider(appComponentParam);
            // The provider passed to the factory must already be assigned; swapping these two
            // statements would give the factory a null provider.
            this.appointmentApiProvider = DoubleCheck
                    .provider(ProvideApiServiceFactory.create(appointmentServiceModule, retrofitProvider));
        }

        private AuthRefTabsFragment injectFragment(AuthRefTabsFragment instance) {
            SummaryFragmentMembersInjector
                    .injectListener(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
            // Unlike the API, the view model is not cached, so each call creates a new one.
            SummaryFragmentMembersInjector.injectViewModel(instance, createViewModel());
            return instance;
        }

        @Override
        public void inject(AuthRefTabsFragment fragment) {
            injectFragment(fragment);
        }

        private static final class AuthRefViewModelRetrofitProvider implements Provider<Retrofit> {
            private final AppComponent appComponent;

            AuthRefViewModelRetrofitProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                // Reached only through the DoubleCheck-wrapped API provider, so it runs when the
                // API is first built.
                return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
            }
        }
    }
}
