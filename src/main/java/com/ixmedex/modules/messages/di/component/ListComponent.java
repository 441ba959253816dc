/*
 * Wires the message list fragment from a ListModule and the app component. The builder checks that
 * both parts are set, and the implementation turns them into a chain of providers in initialize.
 * Inject pulls the layout id, presenter, adapter and message list out of that chain into the
 * fragment. The presenter depends on a view and an interactor; the interactor depends on Retrofit,
 * the network client and preferences read from the app component; the adapter depends on its row
 * layout id and the message list.
 */
package com.ixmedex.modules.messages.di.component;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.messages.di.module.AdapterLayoutIdProvider;
import com.ixmedex.modules.messages.di.module.AdapterProvider;
import com.ixmedex.modules.messages.di.module.ListLayoutIdProvider;
import com.ixmedex.modules.messages.di.module.ListModule;
import com.ixmedex.modules.messages.di.module.ListPresenterProvider;
import com.ixmedex.modules.messages.di.module.ListViewProvider;
import com.ixmedex.modules.messages.di.module.MessageModelProvider;
import com.ixmedex.modules.messages.di.module.MessagesListProvider;
import com.ixmedex.modules.messages.fragment.MessageListFragment;
import com.ixmedex.modules.messages.fragment.MessageListInjector;
import com.ixmedex.modules.messages.model.MessageInteractor;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;
import com.ixmedex.modules.messages.presenter.MessageListPresenter;
import com.ixmedex.modules.messages.view.MessageDetailView;

import java.util.ArrayList;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds the injector for the message list fragment from its module and the app component.
 */
public final class ListComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ListModule listModule;
        private AppComponent appComponent;

        /**
         * Both parts must have been set; an unset one makes checkBuilderRequirement throw rather
         * than build a component with a null field.
         */
        public ListInjector build() {
            Preconditions.checkBuilderRequirement(listModule, ListModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ListComponentImpl(listModule, appComponent);
        }

        /**
         * A null module is refused here at once by checkNotNull, so it never reaches initialize.
         */
        public Builder listModule(ListModule module) {
            listModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        private Builder() {}
    }

    /**
     * One Provider per binding. The module-backed ones are wrapped in dagger.internal.DoubleCheck.provider. The
     * three app-component ones are not, so they call the app component on every get().
     */
    private static final class ListComponentImpl implements ListInjector {
        /**
         * Not final because they are assigned in initialize rather than directly in the
         * constructor; each is set once and only read afterwards.
         */
        private Provider<Integer> layoutIdProvider;
        private Provider<MessageDetailView> viewProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<ApiRequestHandler> apiRequestHandlerProvider;
        private Provider<DeviceInfo> deviceInfoProvider;
        private Provider<MessageInteractor> modelProvider;
        private Provider<MessageListPresenter> presenterProvider;
        private Provider<Integer> adapterLayoutIdProvider;
        private Provider<ArrayList<MessageResponseDao.Messages>> messagesProvider;
        private Provider<BaseRecyclerAdapter> adapterProvider;
        private final ListComponentImpl listComponentImpl = this;

        /**
         * Order matters: each create call stores the provider objects passed to it. So the
         * Retrofit, request handler and device info providers must exist before modelProvider, the
         * view and model providers before presenterProvider, and the adapter layout id and
         * messages providers before adapterProvider; creating a dependent first would capture
         * null.
         */
        private void initialize(ListModule listModule, AppComponent appComponent) {
            layoutIdProvider = dagger.internal.DoubleCheck.provider(ListLayoutIdProvider.create(listModule));
            viewProvider = dagger.internal.DoubleCheck.provider(ListViewProvider.create(listModule));
            retrofitProvider = new RetrofitProvider(appComponent);
            apiRequestHandlerProvider = new ApiRequestHandlerProvider(appComponent);
            deviceInfoProvider = new DeviceInfoProvider(appComponent);
            // DoubleCheck caches the first interactor, so the three app-component providers,
            // though uncached themselves, are read only once by this binding, on the first
            // presenter request.
            modelProvider = dagger.internal.DoubleCheck.provider(MessageModelProvider.create(listModule, retrofitProvider,
                    apiRequestHandlerProvider, deviceInfoProvider));
            presenterProvider = dagger.internal.DoubleCheck.provider(ListPresenterProvider.create(listModule, viewProvider,
                    modelProvider));
            adapterLayoutIdProvider = dagger.internal.DoubleCheck.provider(AdapterLayoutIdProvider.create(listModule));
            // Cached, so the adapter and the fragment are handed one and the same ArrayList:
            // adapterProvider.get() asks for it first and caches it, and injectMessages then
            // receives that same instance.
            messagesProvider = dagger.internal.DoubleCheck.provider(MessagesListProvider.create(listModule));
            adapterProvider = dagger.internal.DoubleCheck.provider(AdapterProvider.create(listModule, adapterLayoutIdProvider,
                    messagesProvider));
        }

        /**
         * Every provider used here is cached, so a second inject through this component hands over
         * the same presenter, adapter and list instances rather than new ones.
         */
        private MessageListFragment injectMessageListFragment(MessageListFragment fragment) {
            MessageListInjector.injectLayoutId(fragment, layoutIdProvider.get().intValue());
            MessageListInjector.injectPresenter(fragment, presenterProvider.get());
            MessageListInjector.injectAdapter(fragment, adapterProvider.get());
            MessageListInjector.injectMessages(fragment, messagesProvider.get());
            return fragment;
        }

        @Override
        public void inject(MessageListFragment fragment) {
            injectMessageListFragment(fragment);
        }

        /**
         * All wiring happens eagerly in initialize, but no binding's value is created until inject
         * first calls get().
         */
        private ListComponentImpl(ListModule listModule, AppComponent appComponent) {
            initialize(listModule, appComponent);
        }

        /**
         * Reads getRetrofitThird() from the app component on each get(), passing it through
         * Preconditions.checkNotNullFromComponent.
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
         * Reads getNetworkClient on each get(); a null result makes checkNotNullFromComponent
         * throw.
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
         * Supplies DeviceInfo from the app component's getPreferences, read again on each get()
         * and null-checked the same way.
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
