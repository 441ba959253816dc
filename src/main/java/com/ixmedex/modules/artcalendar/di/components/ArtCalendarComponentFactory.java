/*
 * Builds the object graph for the calendar screen and fills a fragment from it. The builder takes
 * a module, which wraps the fragment, and an app component, which supplies the shared Retrofit and
 * network client. build() refuses to run until both are set. The component wires factories into
 * providers once, in dependency order, and inject() then pulls the title id, layout id and
 * presenter into the fragment. Most providers are wrapped in DoubleCheck, so each of those values
 * is created once per component instance.
 */
package com.ixmedex.modules.artcalendar.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.artcalendar.di.modules.ArtCalendarModule;
import com.ixmedex.modules.artcalendar.di.modules.CalendarModelFactory;
import com.ixmedex.modules.artcalendar.di.modules.ContextFactory;
import com.ixmedex.modules.artcalendar.di.modules.LayoutResIdFactory;
import com.ixmedex.modules.artcalendar.di.modules.PresenterFactory;
import com.ixmedex.modules.artcalendar.di.modules.TitleResIdFactory;
import com.ixmedex.modules.artcalendar.di.modules.ViewFactory;
import com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragment;
import com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragmentInjector;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModel;
import com.ixmedex.modules.artcalendar.presenter.ArtCalendarPresenter;
import com.ixmedex.modules.artcalendar.view.ArtCalendarView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ArtCalendarComponentFactory {

    /**
     * @return a new builder for {@link ArtCalendarComponent}
     */
    public static ArtCalendarComponentFactory.ArtCalendarComponentBuilder builder() {
        return new ArtCalendarComponentFactory.ArtCalendarComponentBuilder();
    }


    /**
     * Holds one provider per value. initialize() assigns all of them during construction and
     * nothing else writes them, so a component built for one fragment keeps serving that
     * fragment's objects.
     */
    private static final class ArtCalendarComponentImpl implements ArtCalendarComponent {

        private final ArtCalendarComponentImpl self = this;

        private Provider<Integer> titleResIdProvider;

        private Provider<Integer> layoutResIdProvider;

        private Provider<ArtCalendarView> provideViewProvider;

        private Provider<Context> provideContextProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<ApiRequestHandler> networkProvider;

        private Provider<ArtCalendarModel> provideCalendarModelProvider;

        private Provider<ArtCalendarPresenter> providePresenterProvider;

        /**
         * Order matters here. Each factory receives the provider objects as they are at this
         * moment, so the context, Retrofit and network providers must exist before the model
         * factory is created, and the view and model providers before the presenter factory.
         * Moving a line up would hand a factory a null provider, which fails on its first get().
         */
        private void initialize(final ArtCalendarModule artCalendarModuleParam, final AppComponent appComponentParam) {

            // DoubleCheck.provider memoizes: the first get() calls the wrapped factory, and later
            // calls return that same value.
            titleResIdProvider = dagger.internal.DoubleCheck.provider(TitleResIdFactory.create(artCalendarModuleParam));

            layoutResIdProvider = dagger.internal.DoubleCheck.provider(LayoutResIdFactory.create(artCalendarModuleParam));

            provideViewProvider = dagger.internal.DoubleCheck.provider(ViewFactory.create(artCalendarModuleParam));

            provideContextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(artCalendarModuleParam));

            // These two are not memoized here, so each get() asks the app component again. They
            // are only read when the memoized model is first built.
            retrofitProvider = new RetrofitProvider(appComponentParam);

            networkProvider = new NetworkProvider(appComponentParam);

            provideCalendarModelProvider = dagger.internal.DoubleCheck.provider(CalendarModelFactory.create(artCalendarModuleParam, provideContextProvider, retrofitProvider, networkProvider));

            providePresenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(artCalendarModuleParam, provideViewProvider, provideCalendarModelProvider));
        }

        /**
         * Resolving the presenter triggers the whole chain: the view, then the context, Retrofit,
         * network client and model, then PresenterFactory.
         */
        private ArtCalendarFragment injectFragment(ArtCalendarFragment instance) {
            ArtCalendarFragmentInjector.injectSize(instance, titleResIdProvider.get());
            ArtCalendarFragmentInjector.injectIndex(instance, layoutResIdProvider.get());
            ArtCalendarFragmentInjector.injectPresenter(instance, providePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final ArtCalendarFragment fragment) {
            injectFragment(fragment);
        }


        private ArtCalendarComponentImpl(ArtCalendarModule artCalendarModuleParam, AppComponent appComponentParam) {

            initialize(artCalendarModuleParam, appComponentParam);

        }


        /**
         * Adapts the app component's Retrofit getter to a Provider. A null from the app component
         * raises a NullPointerException here instead of reaching the model.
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


    /**
     * Builder for {@link ArtCalendarComponent}; both the module and the app component have to be set.
     */
    public static final class ArtCalendarComponentBuilder {

        private ArtCalendarModule artCalendarModule;
        private AppComponent appComponent;

        private ArtCalendarComponentBuilder() {
        }

        /**
         * Both setters reject null at once; calling one twice keeps the last value.
         */
        public ArtCalendarComponentBuilder artCalendarModule(ArtCalendarModule artCalendarModuleParam) {
            this.artCalendarModule = Preconditions.checkNotNull(artCalendarModuleParam);
            return this;
        }

        public ArtCalendarComponentBuilder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * @return new instance of ArtCalendarComponent with the module and the app component
         */
        public ArtCalendarComponent build() {
            // A missing module or app component throws IllegalStateException here, so a component
            // is never built half-wired.
            Preconditions.checkBuilderRequirement(artCalendarModule, ArtCalendarModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ArtCalendarComponentFactory.ArtCalendarComponentImpl(artCalendarModule, appComponent);
        }
    }
}
