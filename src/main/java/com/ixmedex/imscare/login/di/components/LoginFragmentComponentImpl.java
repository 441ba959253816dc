/*
 * Builds the provider graph for one login fragment and injects it. Values from the fragment's
 * module are wrapped in Dagger's DoubleCheck, so each is created on the first get and then reused
 * for the life of this component. Values from the app component are read through small adapter
 * providers on every get instead. The builder demands both the module and the app component, the
 * constructor stores the app component and runs initialize, and inject then sets the layout id,
 * presenter, orientation, session manager and client DAO on the fragment.
 */
package com.ixmedex.imscare.login.di.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.login.api.LoginApi;
import com.ixmedex.imscare.login.di.modules.ColorMapFactory;
import com.ixmedex.imscare.login.di.modules.ContextFactory;
import com.ixmedex.imscare.login.di.modules.LoginApiFactory;
import com.ixmedex.imscare.login.di.modules.LoginColorMapFactory;
import com.ixmedex.imscare.login.di.modules.LoginDaoFactory;
import com.ixmedex.imscare.login.di.modules.LoginFragmentModule;
import com.ixmedex.imscare.login.di.modules.LoginFragmentModuleViewFactory;
import com.ixmedex.imscare.login.di.modules.LoginLayoutIdFactory;
import com.ixmedex.imscare.login.di.modules.LoginModelFactory;
import com.ixmedex.imscare.login.di.modules.LoginPresenterFactory;
import com.ixmedex.imscare.login.di.modules.OrientationFactory;
import com.ixmedex.imscare.login.fragment.LoginFragment;
import com.ixmedex.imscare.login.fragment.LoginFragment_MembersInjector;
import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.imscare.login.presenter.LoginPresenter;
import com.ixmedex.imscare.login.view.LoginView;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger component wiring the login fragment's dependencies from its module and the app component.
 */
public final class LoginFragmentComponentImpl implements LoginFragmentComponent {
    /**
     * Each provider field is assigned exactly once, in initialize, from the constructor. Inject is
     * only reachable on a built instance, so no field is read while still null.
     */
    private Provider<Integer> layoutIdProvider;
    private Provider<LoginView> loginViewProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<LoginApi> loginApiProvider;
    private Provider<ApiRequestHandler> apiRequestHandlerProvider;
    private Provider<SecurePreferences> securePreferencesProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<Context> contextProvider;
    private Provider<Map<String, Integer>> phoneImageMapProvider;
    private Provider<Map<String, Integer>> imageMapProvider;
    private Provider<Retrofit> apiRetrofitProvider;
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<ClientDao> clientDaoProvider;
    private Provider<LoginScreenModel> loginModelProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private Provider<GradientDrawable.Orientation> orientationProvider;
    /**
     * Kept because injectLoginFragment reads the session manager straight from it rather than
     * through a provider field.
     */
    private final AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(LoginFragmentModule loginFragmentModule, AppComponent appComponent) {
        // Cached, so repeated gets return the same layout id and the same LoginView instance.
        layoutIdProvider = DoubleCheck.provider(LoginLayoutIdFactory.create(loginFragmentModule));
        loginViewProvider = DoubleCheck.provider(LoginFragmentModuleViewFactory.create(loginFragmentModule));
        // Not wrapped in DoubleCheck, so every get asks the app component again; any caching of
        // Resources is left to the app component.
        resourcesProvider = new GetResourcesProvider(appComponent);
        retrofitProvider = new GetRetrofitProvider(appComponent);
        // Needs retrofitProvider, which is assigned just above; moving this line earlier would
        // hand the factory a still-null field.
        loginApiProvider = DoubleCheck.provider(LoginApiFactory.create(loginFragmentModule, retrofitProvider));
        apiRequestHandlerProvider = new GetApiRequestHandlerProvider(appComponent);
        securePreferencesProvider = new GetSecurePreferencesProvider(appComponent);
        deviceInfoProvider = new GetDeviceInfoProvider(appComponent);
        contextProvider = DoubleCheck.provider(ContextFactory.create(loginFragmentModule));
        // The two image maps share the type Map<String, Integer>, so only their position in the
        // model factory's argument list tells them apart; swapping the arguments would compile and
        // silently swap the maps.
        phoneImageMapProvider = DoubleCheck.provider(ColorMapFactory.create(loginFragmentModule));
        imageMapProvider = DoubleCheck.provider(LoginColorMapFactory.create(loginFragmentModule));
        apiRetrofitProvider = new GetApiRetrofitProvider(appComponent);
        appDatabaseProvider = new GetAppDatabaseProvider(appComponent);
        // Cached, so the DAO injected into the fragment and the one passed into the model are the
        // same object.
        clientDaoProvider = DoubleCheck.provider(LoginDaoFactory.create(loginFragmentModule, appDatabaseProvider));
        // The model factory also takes both Retrofit providers, apiRetrofitProvider before
        // retrofitProvider; as with the maps, only argument order distinguishes them.
        loginModelProvider = DoubleCheck.provider(LoginModelFactory.create(loginFragmentModule, resourcesProvider,
                loginApiProvider, apiRequestHandlerProvider, securePreferencesProvider, deviceInfoProvider,
                contextProvider, phoneImageMapProvider, imageMapProvider, apiRetrofitProvider, retrofitProvider,
                clientDaoProvider));
        // The presenter receives the cached view and model, so it shares one LoginScreenModel instance
        // with anything else built from this component.
        loginPresenterProvider = DoubleCheck.provider(
                LoginPresenterFactory.create(loginFragmentModule, loginViewProvider, loginModelProvider));
        // Depends on contextProvider, so it has to come after that field is set.
        orientationProvider = DoubleCheck.provider(OrientationFactory.create(loginFragmentModule, contextProvider));
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
        // These gets return the cached instances, so injecting a second fragment from the same
        // component hands it the same presenter, orientation and DAO as the first.
        LoginFragment_MembersInjector.injectPosition(instance, layoutIdProvider.get());
        LoginFragment_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
        LoginFragment_MembersInjector.injectOrientation(instance, orientationProvider.get());
        // Read on each injection and never cached; a null result throws NullPointerException with
        // the given message instead of injecting null.
        LoginFragment_MembersInjector.injectAppManager(instance, Preconditions.checkNotNull(
                appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        LoginFragment_MembersInjector.injectDao(instance, clientDaoProvider.get());
        return instance;
    }

    @Override
    public void inject(LoginFragment loginFragment) {
        // Members are set in place on the given fragment; nothing new is created for it.
        injectLoginFragment(loginFragment);
    }

    /**
     * Private, so the Builder is the only way in. The app component is stored first, although
     * initialize receives it as a parameter anyway.
     */
    private LoginFragmentComponentImpl(LoginFragmentModule loginFragmentModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(loginFragmentModule, appComponent);
    }

    public static final class Builder {
        /**
         * Both fields start null and are only checked when build is called.
         */
        private LoginFragmentModule loginFragmentModule;
        private AppComponent appComponent;

        /**
         * If either part was never set, build throws IllegalStateException naming the missing
         * class. The result is exposed only as LoginFragmentComponent.
         */
        public LoginFragmentComponent build() {
            Preconditions.checkBuilderRequirement(loginFragmentModule, LoginFragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LoginFragmentComponentImpl(loginFragmentModule, appComponent);
        }

        public Builder loginFragmentModule(LoginFragmentModule loginFragmentModule) {
            // A null argument throws NullPointerException at once, so build's own check only
            // catches a setter that was never called. Calling a setter twice keeps the last value.
            this.loginFragmentModule = Preconditions.checkNotNull(loginFragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}
    }

    /**
     * Each adapter class below holds the app component and forwards every get to one of its
     * getters. A null result is rejected with NullPointerException carrying the message, and
     * nothing is cached, so caching depends on the app component.
     */
    private static class GetResourcesProvider implements Provider<Resources> {
        private final AppComponent appComponent;

        GetResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This reads getRetrofitThird. GetApiRetrofitProvider reads getRetrofitSecondary instead. Both are
     * Retrofit, so keep the two distinct.
     */
    private static class GetRetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appComponent;

        GetRetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs apiRequestHandlerProvider through getNetworkClient.
     */
    private static class GetApiRequestHandlerProvider implements Provider<ApiRequestHandler> {
        private final AppComponent appComponent;

        GetApiRequestHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiRequestHandler get() {
            return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GetSecurePreferencesProvider implements Provider<SecurePreferences> {
        private final AppComponent appComponent;

        GetSecurePreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SecurePreferences get() {
            return Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs deviceInfoProvider through getPreferences.
     */
    private static class GetDeviceInfoProvider implements Provider<DeviceInfo> {
        private final AppComponent appComponent;

        GetDeviceInfoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DeviceInfo get() {
            return Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs apiRetrofitProvider; the model receives it alongside the one from getRetrofitThird.
     */
    private static class GetApiRetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appComponent;

        GetApiRetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(appComponent.getRetrofitSecondary(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Within this component, its only consumer is the DAO factory, whose result is cached.
     */
    private static class GetAppDatabaseProvider implements Provider<AppDatabase> {
        private final AppComponent appComponent;

        GetAppDatabaseProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppDatabase get() {
            return Preconditions.checkNotNull(appComponent.getAppDatabase(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
