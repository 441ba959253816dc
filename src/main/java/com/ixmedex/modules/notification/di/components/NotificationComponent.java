/*
 * Dependency graph for the notification screen. The Builder needs a NotificationModule and the
 * app-wide AppComponent before build. The private component then wraps the module-backed factories
 * in memoizing providers. As a result, one component hands out one layout id, one item layout id
 * and one presenter, and the presenter pulls in the view, model, context and API on its first get.
 * inject fills a NotificationFragment's fields.
 */
package com.ixmedex.modules.notification.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.notification.di.modules.ApiFactory;
import com.ixmedex.modules.notification.di.modules.ContextFactory;
import com.ixmedex.modules.notification.di.modules.LayoutIdFactory;
import com.ixmedex.modules.notification.di.modules.ModelFactory;
import com.ixmedex.modules.notification.di.modules.NotificationModule;
import com.ixmedex.modules.notification.di.modules.PresenterFactory;
import com.ixmedex.modules.notification.di.modules.StyleIdFactory;
import com.ixmedex.modules.notification.di.modules.ViewFactory;
import com.ixmedex.modules.notification.fragments.NotificationFragment;
import com.ixmedex.modules.notification.fragments.NotificationFragmentMembersInjector;
import com.ixmedex.modules.notification.mvp.models.NotificationModel;
import com.ixmedex.modules.notification.mvp.presenters.NotificationPresenter;
import com.ixmedex.modules.notification.mvp.views.NotificationView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private NotificationModule notificationModule;

        private AppComponent commonComponent;

        private Builder() {
        }

        /**
         * If either part was never set, checkBuilderRequirement throws IllegalStateException, so a
         * missing module or app component fails here rather than during injection.
         */
        public NotificationInjector build() {
            Preconditions.checkBuilderRequirement(notificationModule, NotificationModule.class);
            Preconditions.checkBuilderRequirement(commonComponent, AppComponent.class);
            return new DaggerNotificationComponent(notificationModule, commonComponent);
        }

        /**
         * checkNotNull rejects a null argument at once with NullPointerException. If a setter is
         * called twice, the last value is kept.
         */
        public Builder commonComponent(AppComponent commonComponent) {
            this.commonComponent = Preconditions.checkNotNull(commonComponent);
            return this;
        }

        public Builder notificationModule(NotificationModule notificationModule) {
            this.notificationModule = Preconditions.checkNotNull(notificationModule);
            return this;
        }
    }

    private static final class DaggerNotificationComponent implements NotificationInjector {
        private final DaggerNotificationComponent self = this;

        /**
         * Filled from StyleIdFactory, so get returns provideStyleId's
         * LayoutIds.notificationLayout. injectFragment passes this value as the fragment's layout
         * id.
         */
        private Provider<Integer> layoutIdProvider;

        /**
         * Filled from LayoutIdFactory, so get returns provideLayoutId's
         * LayoutIds.notificationItem, which becomes the item layout id.
         */
        private Provider<Integer> styleIdProvider;

        private Provider<NotificationView> viewProvider;

        private Provider<Context> contextProvider;

        private Provider<NotificationApi> apiProvider;

        private Provider<NotificationModel> modelProvider;

        private Provider<NotificationPresenter<NotificationView>> presenterProvider;

        private Provider<ApiRequestHandler> networkProvider;

        private Provider<Retrofit> retrofitProvider;

        private DaggerNotificationComponent(NotificationModule notificationModule,
                                            AppComponent commonComponent) {

            initialize(notificationModule, commonComponent);
        }

        /**
         * Each provider must be assigned before it is handed to a dependent factory, because
         * create keeps the reference it receives. For example, assigning apiProvider before
         * retrofitProvider would give ApiFactory a null provider. DoubleCheck.provider runs each
         * wrapped factory once, on its first get, and returns that same object afterwards.
         */
        private void initialize(final NotificationModule notificationModule, final AppComponent commonComponent) {
            this.layoutIdProvider = dagger.internal.DoubleCheck.provider(StyleIdFactory.create(notificationModule));
            this.styleIdProvider = dagger.internal.DoubleCheck.provider(LayoutIdFactory.create(notificationModule));
            this.viewProvider = dagger.internal.DoubleCheck.provider(ViewFactory.create(notificationModule));
            this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(notificationModule));
            // Left unwrapped, but it is read only through the memoized apiProvider, so each
            // component fetches Retrofit once.
            this.retrofitProvider = new RetrofitProvider(commonComponent);
            this.apiProvider = dagger.internal.DoubleCheck.provider(ApiFactory.create(notificationModule, retrofitProvider));
            this.networkProvider = new NetworkProvider(commonComponent);
            this.modelProvider = dagger.internal.DoubleCheck.provider(ModelFactory.create(notificationModule, contextProvider, apiProvider, networkProvider));
            // The presenter's first get builds the view and then the model, which in turn builds
            // the context, API and network client. If the fragment's getContext is null at that
            // moment, the context factory throws.
            this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(notificationModule, viewProvider, modelProvider));
        }

        /**
         * The presenter's view comes from the module's fragment, not from instance, and the
         * providers are memoized. So injecting a different fragment with this component gives it
         * the presenter built for the module's fragment.
         */
        private NotificationFragment injectFragment(NotificationFragment instance) {
            NotificationFragmentMembersInjector.injectLayoutId(instance, layoutIdProvider.get());
            NotificationFragmentMembersInjector.injectItemLayoutId(instance, styleIdProvider.get());
            NotificationFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(NotificationFragment fragmentInstance) {
            injectFragment(fragmentInstance);
        }

        /**
         * Unlike the module-backed providers, this one is used unwrapped: every get call goes back
         * to appComponent.getRetrofitThird().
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

        private static final class NetworkProvider implements Provider<ApiRequestHandler> {
            private final AppComponent appComponent;

            NetworkProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApiRequestHandler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
            }
        }
    }
}
