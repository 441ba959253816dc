/*
 * Wires a TodaysVisitFragment2 with a layout resource id, an item layout id and a
 * VisitActionsPresenter through VisitNavigationMembersInjector. ReportFragmentModule supplies the
 * two integers, the CheckInView, the context, the CheckInModel and the presenter, while
 * AppComponent supplies Retrofit and the ApiRequestHandler. build() only connects providers; the
 * first inject() creates the presenter, which draws in the view and the model. Both builder
 * setters are required before build().
 */
package com.ixmedex.modules.todaysvisit.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.todaysvisit.di.modules.ReportContextFactory;
import com.ixmedex.modules.todaysvisit.di.modules.ReportCountFactory;
import com.ixmedex.modules.todaysvisit.di.modules.ReportFragmentModule;
import com.ixmedex.modules.todaysvisit.di.modules.ReportLayoutIdFactory;
import com.ixmedex.modules.todaysvisit.di.modules.ReportModelFactory;
import com.ixmedex.modules.todaysvisit.di.modules.ReportPresenterFactory;
import com.ixmedex.modules.todaysvisit.di.modules.ReportViewFactory;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.modules.todaysvisit.fragments.VisitNavigationMembersInjector;
import com.ixmedex.modules.todaysvisit.mvp.model.CheckInModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VisitActionsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.CheckInView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReportFragmentComponent {

    /**
     * A new builder per call, so each built component keeps its own caches.
     */
    public static ReportFragmentComponentBuilder builder() {
        return new ReportFragmentComponentBuilder();
    }

    public static final class ReportFragmentComponentBuilder {

        private ReportFragmentModule module;
        private AppComponent dependencies;

        /**
         * A missing module or AppComponent is reported as IllegalStateException naming that class;
         * no provider or model exists yet at this point.
         */
        public ReportFragmentInjector build() {
            Preconditions.checkBuilderRequirement(this.module, ReportFragmentModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
            return new ReportFragmentComponentImpl(this.module, this.dependencies);
        }

        /**
         * Null is refused immediately with NullPointerException; a second call replaces the stored
         * AppComponent.
         */
        public ReportFragmentComponentBuilder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Same immediate null check for the module.
         */
        public ReportFragmentComponentBuilder setModule(ReportFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        private ReportFragmentComponentBuilder() {
        }
    }

    private static final class ReportFragmentComponentImpl implements ReportFragmentInjector {

        private final ReportFragmentComponentImpl self;
        private Provider<Integer> layoutIdProvider;
        private Provider<Integer> titleIdProvider;
        private Provider<CheckInView> viewProvider;
        private Provider<Context> contextProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<ApiRequestHandler> networkClientProvider;
        private Provider<CheckInModel> modelProvider;
        private Provider<VisitActionsPresenter> presenterProvider;

        private ReportFragmentComponentImpl(ReportFragmentModule module, AppComponent dependencies) {
            this.self = this;
            initialize(module, dependencies);
        }

        /**
         * Assignments follow dependency order: the model factory reads contextProvider,
         * retrofitProvider and networkClientProvider, and the presenter factory reads viewProvider
         * and modelProvider, so reordering these lines would pass null providers in.
         */
        private void initialize(ReportFragmentModule module, AppComponent dependencies) {
            // Filled from ReportCountFactory yet injected as the layout resource id; DoubleCheck
            // keeps the first value for this component's lifetime.
            this.layoutIdProvider = DoubleCheck.provider(ReportCountFactory.create(module));
            // Filled from ReportLayoutIdFactory and injected as the item layout id.
            this.titleIdProvider = DoubleCheck.provider(ReportLayoutIdFactory.create(module));
            this.viewProvider = DoubleCheck.provider(ReportViewFactory.create(module));
            this.contextProvider = DoubleCheck.provider(ReportContextFactory.create(module));
            // Left uncached, so each get() reaches AppComponent afresh.
            this.retrofitProvider = new ReportRetrofitProvider(dependencies);
            this.networkClientProvider = new ReportNetworkClientProvider(dependencies);
            this.modelProvider = DoubleCheck.provider(ReportModelFactory.create(module, this.contextProvider, this.retrofitProvider, this.networkClientProvider));
            // Cached, so every fragment injected by this component shares one presenter.
            this.presenterProvider = DoubleCheck.provider(ReportPresenterFactory.create(module, this.viewProvider, this.modelProvider));
        }

        private TodaysVisitFragment2 injectFragment(TodaysVisitFragment2 instance) {
            VisitNavigationMembersInjector.injectLayoutResId(instance, this.layoutIdProvider.get());
            VisitNavigationMembersInjector.injectItemLayoutId(instance, this.titleIdProvider.get());
            // The first presenter get() is where the view and model are actually built, so errors
            // from AppComponent appear during inject().
            VisitNavigationMembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(TodaysVisitFragment2 fragment) {
            injectFragment(fragment);
        }

        /**
         * Bridges AppComponent.getRetrofitThird() to a Provider so ReportModelFactory can accept
         * it.
         */
        private static final class ReportRetrofitProvider implements Provider<Retrofit> {

            private final AppComponent dependencies;

            ReportRetrofitProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit get() {
                // If AppComponent.getRetrofitThird() returns null, this throws NullPointerException
                // instead of passing null on.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getRetrofitThird());
            }
        }

        /**
         * Bridges AppComponent.getNetworkClient() to a Provider in the same way.
         */
        private static final class ReportNetworkClientProvider implements Provider<ApiRequestHandler> {

            private final AppComponent dependencies;

            ReportNetworkClientProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ApiRequestHandler get() {
                // A null client becomes NullPointerException here rather than reaching
                // CheckInModel.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkClient());
            }
        }
    }
}
