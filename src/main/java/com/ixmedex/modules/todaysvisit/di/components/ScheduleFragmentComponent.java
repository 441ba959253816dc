/*
 * Injects a layout resource id and a VerifyDemographicsPresenter into a VisitState. The builder
 * requires both inputs before build(), which only links providers; the first inject() builds the
 * presenter, whose factory draws on the cached view and model providers, and the model's factory
 * in turn on the context, Retrofit and request-handler providers. Only one integer is injected,
 * with no item layout id.
 */
package com.ixmedex.modules.todaysvisit.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.todaysvisit.di.modules.SummaryContextFactory;
import com.ixmedex.modules.todaysvisit.di.modules.SummaryFragmentModule;
import com.ixmedex.modules.todaysvisit.di.modules.SummaryIntFactory;
import com.ixmedex.modules.todaysvisit.di.modules.SummaryModelFactory;
import com.ixmedex.modules.todaysvisit.di.modules.SummaryPresenterFactory;
import com.ixmedex.modules.todaysvisit.di.modules.SummaryViewFactory;
import com.ixmedex.modules.todaysvisit.fragments.VisitState;
import com.ixmedex.modules.todaysvisit.fragments.VisitStateMembersInjector;
import com.ixmedex.modules.todaysvisit.mvp.model.DemographicsModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VerifyDemographicsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Wires VisitState. SummaryFragmentModule supplies the layout id, view, context,
 * model and presenter, and AppComponent supplies Retrofit and the request handler.
 */
public final class ScheduleFragmentComponent {

    /**
     * Each call yields a fresh builder, so every component built from it has its own cached
     * objects.
     */
    public static ScheduleFragmentComponentBuilder builder() {
        return new ScheduleFragmentComponentBuilder();
    }

    public static final class ScheduleFragmentComponentBuilder {

        private SummaryFragmentModule module;
        private AppComponent dependencies;

        /**
         * Throws IllegalStateException naming the absent class when either setter was never
         * called; setter order does not matter.
         */
        public ScheduleFragmentInjector build() {
            Preconditions.checkBuilderRequirement(this.module, SummaryFragmentModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
            return new ScheduleFragmentComponentImpl(this.module, this.dependencies);
        }

        /**
         * Rejects null at once with NullPointerException; calling again overwrites the earlier
         * AppComponent.
         */
        public ScheduleFragmentComponentBuilder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Same immediate null check for the module.
         */
        public ScheduleFragmentComponentBuilder setModule(SummaryFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        private ScheduleFragmentComponentBuilder() {
        }
    }

    /**
     * One provider per binding, all assigned once in initialize() and read only in
     * injectFragment().
     */
    private static final class ScheduleFragmentComponentImpl implements ScheduleFragmentInjector {

        private final ScheduleFragmentComponentImpl self;
        private Provider<Integer> layoutIdProvider;
        private Provider<DemographicsView> viewProvider;
        private Provider<Context> contextProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<ApiRequestHandler> networkClientProvider;
        private Provider<DemographicsModel> modelProvider;
        private Provider<VerifyDemographicsPresenter> presenterProvider;

        private ScheduleFragmentComponentImpl(SummaryFragmentModule module, AppComponent dependencies) {
            this.self = this;
            initialize(module, dependencies);
        }

        /**
         * Order is required: SummaryModelFactory receives the context, Retrofit and network
         * providers and SummaryPresenterFactory receives the view and model providers, so each
         * must already be assigned or the factory gets null.
         */
        private void initialize(SummaryFragmentModule module, AppComponent dependencies) {
            // DoubleCheck caches the first value, so SummaryIntFactory's result stays fixed for
            // this component.
            this.layoutIdProvider = DoubleCheck.provider(SummaryIntFactory.create(module));
            this.viewProvider = DoubleCheck.provider(SummaryViewFactory.create(module));
            this.contextProvider = DoubleCheck.provider(SummaryContextFactory.create(module));
            // Not cached; every get() asks AppComponent again.
            this.retrofitProvider = new ScheduleRetrofitProvider(dependencies);
            this.networkClientProvider = new ScheduleNetworkClientProvider(dependencies);
            // Cached, so at most one DemographicsModel exists per component.
            this.modelProvider = DoubleCheck.provider(SummaryModelFactory.create(module, this.contextProvider, this.retrofitProvider, this.networkClientProvider));
            // Cached as well, so repeated inject() calls hand out the same presenter.
            this.presenterProvider = DoubleCheck.provider(SummaryPresenterFactory.create(module, this.viewProvider, this.modelProvider));
        }

        /**
         * Nothing exists until these get() calls, so a null from AppComponent surfaces here as
         * NullPointerException, not in build().
         */
        private VisitState injectFragment(VisitState instance) {
            VisitStateMembersInjector.injectLayoutResId(instance, this.layoutIdProvider.get());
            VisitStateMembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(VisitState fragment) {
            injectFragment(fragment);
        }

        /**
         * Lets SummaryModelFactory take AppComponent.getRetrofitThird() as an ordinary Provider.
         */
        private static final class ScheduleRetrofitProvider implements Provider<Retrofit> {

            private final AppComponent dependencies;

            ScheduleRetrofitProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit get() {
                // A null Retrofit becomes NullPointerException here instead of reaching the model.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getRetrofitThird());
            }
        }

        /**
         * Lets SummaryModelFactory take AppComponent.getNetworkClient() as an ordinary Provider.
         */
        private static final class ScheduleNetworkClientProvider implements Provider<ApiRequestHandler> {

            private final AppComponent dependencies;

            ScheduleNetworkClientProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ApiRequestHandler get() {
                // A null client fails here the same way.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkClient());
            }
        }
    }
}
