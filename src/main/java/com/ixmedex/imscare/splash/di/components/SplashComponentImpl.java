/*
 * Builds the splash screen's object graph by hand, in the form Dagger generates. A Builder
 * collects the SplashModule and AppComponent, initialize wraps each module method in a memoizing
 * provider, and inject hands SplashActivity its layout id and presenter. Nothing is created until
 * inject calls get, which builds the presenter and, with it, the view and model. Later calls on
 * the same component reuse those instances.
 */
package com.ixmedex.imscare.splash.di.components;

import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.imscare.splash.activity.SplashActivityMembersInjector;
import com.ixmedex.imscare.splash.di.modules.SplashModule;
import com.ixmedex.imscare.splash.model.SplashModel;
import com.ixmedex.imscare.splash.presenter.SplashPresenter;
import com.ixmedex.imscare.splash.view.SplashView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger wiring for SplashActivity: the layout, view, model and presenter come from SplashModule
 * (one instance each per component); the database, command-API Retrofit, network client and base
 * URL interceptor from the app component.
 */
public final class SplashComponentImpl {
    /**
     * Each provider is a DoubleCheck wrapper, so its lambda runs at most once and every later get
     * returns that first result.
     */
    private Provider<Integer> layoutIdProvider;
    private Provider<SplashView> viewProvider;
    private Provider<SplashModel> modelProvider;
    private Provider<SplashPresenter> presenterProvider;

    private SplashComponentImpl(SplashModule module, AppComponent appComponent) {
        initialize(module, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The lambdas read the provider fields only when get is called, so presenterProvider can refer
     * to viewProvider and modelProvider whatever the assignment order here. The app component is
     * asked for the model's inputs only on the model's first get.
     */
    private void initialize(final SplashModule module, final AppComponent appComponent) {
        this.layoutIdProvider = DoubleCheck.provider(() -> module.provideLayoutId());
        // A null from the module or the app component fails here with a NullPointerException
        // carrying the message, rather than reaching the activity.
        this.viewProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
        this.modelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(module.provideModel(
                Preconditions.checkNotNull(appComponent.getAppDatabase(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method")),
                "Cannot return null from a non-@Nullable @Provides method"));
        this.presenterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    }

    public void inject(SplashActivity activity) {
        // Getting the presenter first builds the view and the model, so any null check in that
        // chain throws from inject.
        SplashActivityMembersInjector.injectLayoutResId(activity, layoutIdProvider.get());
        SplashActivityMembersInjector.injectPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private SplashModule splashModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected at once, before build runs its own checks.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = Preconditions.checkNotNull(splashModule);
            return this;
        }

        /** Both inputs are required; a missing one throws IllegalStateException. */
        public SplashComponentImpl build() {
            Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SplashComponentImpl(splashModule, appComponent);
        }
    }
}
