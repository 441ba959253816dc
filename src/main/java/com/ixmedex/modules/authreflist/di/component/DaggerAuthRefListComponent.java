/*
 * Dagger component that gives an AuthRefFilterFragment the app listener and an
 * AuthRefFilterViewModel backed by an AuthRefRepository. The builder requires an AppComponent, and
 * the module falls back to a default instance when none is supplied. At construction, initialize
 * wires a Retrofit provider that reads the app component's getRetrofitThird into a
 * DoubleCheck-wrapped API provider, so one AppointmentApi2 is shared per component. Each inject
 * call then builds a fresh view model and repository around that shared API instance.
 */
package com.ixmedex.modules.authreflist.di.component;

import com.ixmedex.modules.appointment.api.AppointmentApi2;
import com.ixmedex.modules.authreflist.di.module.AuthRefAppointmentModule;
import com.ixmedex.modules.authreflist.di.module.ProvideAppointmentApiFactory;
import com.ixmedex.modules.authreflist.fragment.AuthRefFilterFragment;
import com.ixmedex.modules.authreflist.fragment.ListFragmentMembersInjector;
import com.ixmedex.modules.authreflist.repository.AuthRefRepository;
import com.ixmedex.modules.authreflist.viewmodel.AuthRefFilterViewModel;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DaggerAuthRefListComponent {
    public static DaggerAuthRefListBuilder newBuilder() {
        return new DaggerAuthRefListBuilder();
    }

    public static final class DaggerAuthRefListBuilder {
        private AuthRefAppointmentModule authRefAppointmentModule;

        private AppComponent appComponent;

        private DaggerAuthRefListBuilder() {
        }

        public DaggerAuthRefListBuilder setModule(
                AuthRefAppointmentModule authRefAppointmentModule) {
            this.authRefAppointmentModule = Preconditions.checkNotNull(authRefAppointmentModule);
            return this;
        }

        public AuthRefFilterComponent build() {
            if (authRefAppointmentModule == null) {
                // Without an explicit module a new default one is created, so setModule is
                // optional but setAppComponent is not.
                this.authRefAppointmentModule = new AuthRefAppointmentModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AuthRefListComponentImpl(authRefAppointmentModule, appComponent);
        }

        public DaggerAuthRefListBuilder setAppComponent(
                AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static final class AuthRefListComponentImpl implements AuthRefFilterComponent {
        private final AuthRefListComponentImpl authRefListComponentImpl = this;

        private Provider<Retrofit> retrofitProvider;

        private Provider<AppointmentApi2> apiProvider;

        private final AppComponent appComponent;

        private AuthRefListComponentImpl(AuthRefAppointmentModule authRefAppointmentModule,
                AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            // Providers are wired in the constructor, but nothing is fetched from Retrofit until
            // the first injection asks for a repository.
            initialize(authRefAppointmentModule, appComponentParam);
        }

        private AuthRefFilterViewModel createViewModel() {
            return new AuthRefFilterViewModel(createRepository());
        }

        private AuthRefRepository createRepository() {
            // apiProvider.get() returns the same instance after its first call, so two fragments
            // injected by one component share one API object even though each gets its own
            // repository.
            return new AuthRefRepository(apiProvider.get());
        }

        private void initialize(final AuthRefAppointmentModule authRefAppointmentModule,
                AppComponent appComponentParam) {
            // The Retrofit provider must exist before the API factory is created, because the
            // factory receives it as an argument.
            this.retrofitProvider = new AuthRefListRetrofitProvider(appComponentParam);
            // DoubleCheck memoizes the first result, so the factory's product is built at most
            // once per component instance.
            this.apiProvider = DoubleCheck.provider(ProvideAppointmentApiFactory
                    .create(authRefAppointmentModule, retrofitProvider));
        }

        private AuthRefFilterFragment injectFragment(AuthRefFilterFragment instance) {
            ListFragmentMembersInjector
                    .injectListener(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
            // A new view model is built on every injection, so re-injecting a recreated fragment
            // does not reuse the previous one.
            ListFragmentMembersInjector.injectViewModel(instance, createViewModel());
            return instance;
        }

        @Override
        public void inject(AuthRefFilterFragment fragment) {
            injectFragment(fragment);
        }

        private static final class AuthRefListRetrofitProvider implements Provider<Retrofit> {
            private final AppComponent appComponent;

            AuthRefListRetrofitProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                // This is reached only through the cached API provider, so in practice it runs
                // when the API is first built.
                return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
            }
        }
    }
}
