/*
 * Assembles what a TodaysVisitFragment needs and injects two layout integers and a presenter into
 * it. The builder collects a FollowUpFragmentModule and an AppComponent, and build() hands both to
 * a private implementation whose initialize() only links providers together. Objects are first
 * created on inject(): the presenter's factory draws on the view and model providers, and the
 * model's factory draws on the context, Retrofit and request-handler providers, the last two
 * backed by AppComponent. Both setters must be called before build(), and inject() only after it.
 */
package com.ixmedex.modules.todaysvisit.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpContextFactory;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpCountFactory;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpFragmentModule;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpLayoutIdFactory;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpModelFactory;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpPresenterFactory;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpViewFactory;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragmentMembersInjector;
import com.ixmedex.modules.todaysvisit.mvp.model.ScheduleFormModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptActionPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.FormListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class HistoryFragmentComponent {

    /**
     * Every call starts a new builder, so separately built components share no cached objects.
     */
    public static HistoryFragmentComponentBuilder builder() {
        return new HistoryFragmentComponentBuilder();
    }

    public static final class HistoryFragmentComponentBuilder {

        private FollowUpFragmentModule module;
        private AppComponent dependencies;

        /**
         * If setModule or setDependencies was skipped, this throws IllegalStateException naming
         * the missing class; the two setters may be called in either order.
         */
        public HistoryFragmentInjector build() {
            Preconditions.checkBuilderRequirement(this.module, FollowUpFragmentModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
            return new HistoryFragmentComponentImpl(this.module, this.dependencies);
        }

        /**
         * A null module fails at once with NullPointerException, not later in build().
         */
        public HistoryFragmentComponentBuilder setModule(FollowUpFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null rule as setModule; calling it again replaces the stored AppComponent.
         */
        public HistoryFragmentComponentBuilder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        private HistoryFragmentComponentBuilder() {
        }
    }

    private static final class HistoryFragmentComponentImpl implements HistoryFragmentInjector {

        private final HistoryFragmentComponentImpl self;
        private Provider<Integer> layoutIdProvider;
        private Provider<Integer> titleIdProvider;
        private Provider<FormListView> viewProvider;
        private Provider<Context> contextProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<ApiRequestHandler> networkClientProvider;
        private Provider<ScheduleFormModel> modelProvider;
        private Provider<RecommendedApptActionPresenter> presenterProvider;

        private HistoryFragmentComponentImpl(FollowUpFragmentModule module, AppComponent dependencies) {
            this.self = this;
            initialize(module, dependencies);
        }

        /**
         * The model factory takes the context, Retrofit and network providers, and the presenter
         * factory takes the view and model providers, so those fields must be assigned before they
         * are passed on; moved later, a factory would be handed null.
         */
        private void initialize(FollowUpFragmentModule module, AppComponent dependencies) {
            // DoubleCheck.provider runs the factory on the first get() and returns that same value
            // afterwards for this component. Although filled from FollowUpCountFactory, this value
            // is injected as the fragment's layout id.
            this.layoutIdProvider = DoubleCheck.provider(FollowUpCountFactory.create(module));
            this.titleIdProvider = DoubleCheck.provider(FollowUpLayoutIdFactory.create(module));
            this.viewProvider = DoubleCheck.provider(FollowUpViewFactory.create(module));
            this.contextProvider = DoubleCheck.provider(FollowUpContextFactory.create(module));
            // Not wrapped in DoubleCheck, so every get() calls AppComponent again.
            this.retrofitProvider = new HistoryRetrofitProvider(dependencies);
            this.networkClientProvider = new HistoryNetworkClientProvider(dependencies);
            this.modelProvider = DoubleCheck.provider(FollowUpModelFactory.create(module, this.contextProvider, this.retrofitProvider, this.networkClientProvider));
            this.presenterProvider = DoubleCheck
                    .provider(FollowUpPresenterFactory.create(module, this.viewProvider, this.modelProvider));
        }

        /**
         * Every provider read here is cached, so a second fragment injected through the same
         * component gets the same integers and the very same presenter instance.
         */
        private TodaysVisitFragment injectFragment(TodaysVisitFragment instance) {
            TodaysVisitFragmentMembersInjector.injectLayoutId(instance, this.layoutIdProvider.get());
            TodaysVisitFragmentMembersInjector.injectItemLayoutId(instance, this.titleIdProvider.get());
            // Creation actually happens on the first get() here, so any failure while building the
            // presenter or its model surfaces during inject() rather than in build().
            TodaysVisitFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(TodaysVisitFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Adapts AppComponent.getRetrofitThird() into a Provider so the model factory can take it
         * alongside the module's own bindings.
         */
        private static final class HistoryRetrofitProvider implements Provider<Retrofit> {

            private final AppComponent dependencies;

            HistoryRetrofitProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit get() {
                // A null from AppComponent becomes a NullPointerException here instead of reaching
                // the model.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getRetrofitThird());
            }
        }

        private static final class HistoryNetworkClientProvider implements Provider<ApiRequestHandler> {

            private final AppComponent dependencies;

            HistoryNetworkClientProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ApiRequestHandler get() {
                // Same null rule as the Retrofit provider, applied to getNetworkClient().
                return Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkClient());
            }
        }
    }
}
