/*
 * Injects a layout resource id and a RecommendedApptFormsPresenter into a
 * TodaysVisitFormsFragment. VisitFragmentModule supplies the integer, the MessageView, the
 * context, the SignFormModel and the presenter, and AppComponent supplies Retrofit and the request
 * handler. build() only wires providers; the first inject() creates the presenter, which pulls in
 * the view and the model. Both setters must run before build().
 */
package com.ixmedex.modules.todaysvisit.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.todaysvisit.di.modules.VisitContextFactory;
import com.ixmedex.modules.todaysvisit.di.modules.VisitFragmentModule;
import com.ixmedex.modules.todaysvisit.di.modules.VisitIntFactory;
import com.ixmedex.modules.todaysvisit.di.modules.VisitModelFactory;
import com.ixmedex.modules.todaysvisit.di.modules.VisitPresenterFactory;
import com.ixmedex.modules.todaysvisit.di.modules.VisitViewFactory;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragmentMembersInjector;
import com.ixmedex.modules.todaysvisit.mvp.model.SignFormModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptFormsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.MessageView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VisitFragmentComponent {

    /**
     * A new builder per call, so components never share cached objects.
     */
    public static VisitFragmentComponentBuilder builder() {
        return new VisitFragmentComponentBuilder();
    }

    public static final class VisitFragmentComponentBuilder {

        private VisitFragmentModule module;
        private AppComponent dependencies;

        /**
         * Throws IllegalStateException naming the missing class if the module or AppComponent was
         * not set; setters may be called in either order.
         */
        public VisitFragmentInjector build() {
            Preconditions.checkBuilderRequirement(this.module, VisitFragmentModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
            return new VisitFragmentComponentImpl(this.module, this.dependencies);
        }

        /**
         * A null module fails here with NullPointerException, not at build().
         */
        public VisitFragmentComponentBuilder setModule(VisitFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null rule; a repeated call replaces the stored AppComponent.
         */
        public VisitFragmentComponentBuilder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        private VisitFragmentComponentBuilder() {
        }
    }

    /**
     * Fields are assigned once in initialize(); the presenter, model, view, context and layout id
     * are cached, and the two AppComponent providers are not.
     */
    private static final class VisitFragmentComponentImpl implements VisitFragmentInjector {

        private final VisitFragmentComponentImpl self;
        private Provider<Integer> layoutIdProvider;
        private Provider<MessageView> viewProvider;
        private Provider<Context> contextProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<ApiRequestHandler> networkClientProvider;
        private Provider<SignFormModel> modelProvider;
        private Provider<RecommendedApptFormsPresenter> presenterProvider;

        private VisitFragmentComponentImpl(VisitFragmentModule module, AppComponent dependencies) {
            this.self = this;
            initialize(module, dependencies);
        }

        /**
         * VisitModelFactory takes the context, Retrofit and network providers and
         * VisitPresenterFactory takes the view and model providers, so these lines must keep this
         * order or a factory would receive null.
         */
        private void initialize(VisitFragmentModule module, AppComponent dependencies) {
            // DoubleCheck runs VisitIntFactory once on the first get() and returns that value
            // afterwards.
            this.layoutIdProvider = DoubleCheck.provider(VisitIntFactory.create(module));
            this.viewProvider = DoubleCheck.provider(VisitViewFactory.create(module));
            this.contextProvider = DoubleCheck.provider(VisitContextFactory.create(module));
            // Uncached, so each get() calls AppComponent again.
            this.retrofitProvider = new VisitRetrofitProvider(dependencies);
            this.networkClientProvider = new VisitNetworkClientProvider(dependencies);
            // Cached, so one SignFormModel serves every fragment injected through this component.
            this.modelProvider = DoubleCheck.provider(VisitModelFactory.create(module, this.contextProvider, this.retrofitProvider, this.networkClientProvider));
            // Cached, so repeated inject() calls return the same presenter.
            this.presenterProvider = DoubleCheck
                    .provider(VisitPresenterFactory.create(module, this.viewProvider, this.modelProvider));
        }

        /**
         * Reads the cached providers; on the first call this is where the presenter, view and
         * model are built.
         */
        private TodaysVisitFormsFragment injectFragment(TodaysVisitFormsFragment instance) {
            TodaysVisitFormsFragmentMembersInjector.injectLayoutRes(instance, this.layoutIdProvider.get());
            // Any null from AppComponent surfaces during this get() as NullPointerException, not
            // during build().
            TodaysVisitFormsFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(TodaysVisitFormsFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Adapts AppComponent.getRetrofitThird() into a Provider that VisitModelFactory can
         * accept.
         */
        private static final class VisitRetrofitProvider implements Provider<Retrofit> {

            private final AppComponent dependencies;

            VisitRetrofitProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit get() {
                // A null from AppComponent.getRetrofitThird() fails here with NullPointerException instead
                // of reaching the model.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getRetrofitThird());
            }
        }

        /**
         * Adapts AppComponent.getNetworkClient() into a Provider in the same way.
         */
        private static final class VisitNetworkClientProvider implements Provider<ApiRequestHandler> {

            private final AppComponent dependencies;

            VisitNetworkClientProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ApiRequestHandler get() {
                // A null client becomes NullPointerException here rather than reaching
                // SignFormModel.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkClient());
            }
        }
    }
}
