/*
 * Wires the message tabs fragment from a TabsModule and the app component. The builder checks both
 * parts, and initialize chains the module's factories and three app-component readers into cached
 * providers. Inject then hands the fragment its layout id, a compose dialog, the presenter and the
 * theme colours. The presenter needs the fragment as its view and an interactor. The interactor in
 * turn needs the fragment's activity as context, plus Retrofit, the network client and preferences
 * from the app component.
 */
package com.ixmedex.modules.messages.di.component;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.messages.di.module.TabModelProvider;
import com.ixmedex.modules.messages.di.module.TabPresenterFactory;
import com.ixmedex.modules.messages.di.module.TabViewFactory;
import com.ixmedex.modules.messages.di.module.TabsContextProvider;
import com.ixmedex.modules.messages.di.module.TabsDialogFragmentProvider;
import com.ixmedex.modules.messages.di.module.TabsLayoutIdProvider;
import com.ixmedex.modules.messages.di.module.TabsModule;
import com.ixmedex.modules.messages.fragment.MessageTabsFragment;
import com.ixmedex.modules.messages.fragment.MessageTabsInjector;
import com.ixmedex.modules.messages.model.MessageTabInteractor;
import com.ixmedex.modules.messages.presenter.MessageTabsPresenter;
import com.ixmedex.modules.messages.view.MessagesView;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds the injector for the message tabs fragment from its module and the app component.
 */
public final class TabsComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private TabsModule tabsModule;
        private AppComponent appComponent;

        /**
         * Fails through checkBuilderRequirement if tabsModule or appComponent was never set.
         */
        public TabsInjector build() {
            Preconditions.checkBuilderRequirement(tabsModule, TabsModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new TabsComponentImpl(tabsModule, appComponent);
        }

        /**
         * A null module is refused here at once by checkNotNull, so it cannot reach initialize.
         */
        public Builder tabsModule(TabsModule module) {
            tabsModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        private Builder() {}
    }

    /**
     * Keeps appComponent as a field because the theme colours are read at injection time, not through a
     * provider field.
     */
    private static final class TabsComponentImpl implements TabsInjector {
        /**
         * Assigned once in initialize and only read afterwards, so not final; the creation order
         * there follows the dependency order.
         */
        private Provider<Integer> layoutIdProvider;
        private Provider<DialogFragment> dialogFragmentProvider;
        private Provider<MessagesView> viewProvider;
        private Provider<Context> contextProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<ApiRequestHandler> apiRequestHandlerProvider;
        private Provider<DeviceInfo> deviceInfoProvider;
        private Provider<MessageTabInteractor> interactorProvider;
        private Provider<MessageTabsPresenter> presenterProvider;
        private final TabsComponentImpl tabsComponentImpl = this;
        private final AppComponent appComponent;

        /**
         * Each create call stores the provider references passed in. So contextProvider and the
         * three app-component providers must be built before interactorProvider, and viewProvider
         * and interactorProvider before presenterProvider; reversing any pair would leave a null
         * inside the factory.
         */
        private void initialize(TabsModule tabsModule, AppComponent appComponent) {
            layoutIdProvider = dagger.internal.DoubleCheck.provider(TabsLayoutIdProvider.create(tabsModule));
            // Cached, so one compose dialog is created per component, and every inject through it
            // hands over that same dialog.
            dialogFragmentProvider = dagger.internal.DoubleCheck.provider(TabsDialogFragmentProvider.create(tabsModule));
            viewProvider = dagger.internal.DoubleCheck.provider(TabViewFactory.create(tabsModule));
            // Caches the fragment's activity from the first get(), which happens during the first
            // inject; if the fragment has no activity then, createContext yields null and
            // provideContext throws.
            contextProvider = dagger.internal.DoubleCheck.provider(TabsContextProvider.create(tabsModule));
            retrofitProvider = new RetrofitProvider(appComponent);
            apiRequestHandlerProvider = new ApiRequestHandlerProvider(appComponent);
            deviceInfoProvider = new DeviceInfoProvider(appComponent);
            // Cached, so the app-component providers are read once for this binding, when the
            // presenter is first requested.
            interactorProvider = dagger.internal.DoubleCheck.provider(TabModelProvider.create(tabsModule, contextProvider,
                    retrofitProvider, apiRequestHandlerProvider, deviceInfoProvider));
            presenterProvider = dagger.internal.DoubleCheck.provider(TabPresenterFactory.create(tabsModule, viewProvider,
                    interactorProvider));
        }

        /**
         * The presenter get() in the third step is what triggers the context, interactor and view
         * chain, so a failure there leaves the layout id and dialog already injected.
         */
        private MessageTabsFragment injectMessageTabsFragment(MessageTabsFragment fragment) {
            MessageTabsInjector.injectLayoutId(fragment, layoutIdProvider.get().intValue());
            MessageTabsInjector.injectDialogFragment(fragment, dialogFragmentProvider.get());
            MessageTabsInjector.injectPresenter(fragment, presenterProvider.get());
            // The theme colours are fetched from the app component again on every injection.
            MessageTabsInjector.injectThemeColors(fragment, Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
            return fragment;
        }

        @Override
        public void inject(MessageTabsFragment fragment) {
            injectMessageTabsFragment(fragment);
        }

        /**
         * appComponent is stored before initialize so that the injection can read getAppInfo
         * later; initialize itself only hands it to the three reader providers.
         */
        private TabsComponentImpl(TabsModule tabsModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(tabsModule, appComponent);
        }

        /**
         * Reads getRetrofitThird on every get() and null-checks it; the interactor cache above
         * keeps this to one read in practice.
         */
        private static final class RetrofitProvider implements Provider<Retrofit> {
            private final AppComponent appComponent;

            RetrofitProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
            }
        }

        /**
         * Reads getNetworkClient on every get() and null-checks it.
         */
        private static final class ApiRequestHandlerProvider implements Provider<ApiRequestHandler> {
            private final AppComponent appComponent;

            ApiRequestHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApiRequestHandler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
            }
        }

        /**
         * Reads getPreferences as the DeviceInfo on every get() and null-checks it.
         */
        private static final class DeviceInfoProvider implements Provider<DeviceInfo> {
            private final AppComponent appComponent;

            DeviceInfoProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DeviceInfo get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
            }
        }
    }
}
