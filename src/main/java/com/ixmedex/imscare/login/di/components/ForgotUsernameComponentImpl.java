/*
 * Takes a ForgotUsernameModule and an AppComponent through its builder, and in initialize chains
 * the module factories so that the AuthView and a LoginModel feed the AuthPresenter. Each
 * module-backed provider is wrapped in DoubleCheck and so yields one instance per component, made
 * on its first get. The Retrofit and network client adapters call the AppComponent every time they
 * are asked. inject gives the fragment the layout value, the presenter and the AppComponent's app
 * info, and the app info is fetched again on every call.
 */
package com.ixmedex.imscare.login.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.login.di.modules.ForgotUsernameModule;
import com.ixmedex.imscare.login.di.modules.ForgotUsernameModuleContextFactory;
import com.ixmedex.imscare.login.di.modules.ForgotUsernameModuleLayoutFactory;
import com.ixmedex.imscare.login.di.modules.ForgotUsernameModuleModelFactory;
import com.ixmedex.imscare.login.di.modules.ForgotUsernameModulePresenterFactory;
import com.ixmedex.imscare.login.di.modules.ForgotUsernameModuleViewFactory;
import com.ixmedex.imscare.login.fragment.ForgotUsernameFragment;
import com.ixmedex.imscare.login.fragment.ForgotUsernameFragment_MembersInjector;
import com.ixmedex.imscare.login.model.LoginModel;
import com.ixmedex.imscare.login.presenter.AuthPresenter;
import com.ixmedex.imscare.login.view.AuthView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the forgot-username graph: an AuthPresenter over a LoginModel. The model is built from
 * the module plus the AppComponent's getRetrofitThird() and getNetworkClient() results. The graph
 * then fills a ForgotUsernameFragment.
 */
public final class ForgotUsernameComponentImpl implements ForgotUsernameComponent {
  /**
   * Supplies the integer that inject hands to injectPosition.
   */
  private Provider<Integer> laoutIdProvider;

  private Provider<AuthView> viewProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiRequestHandler> networkClientProvider;

  private Provider<Context> contextProvider;

  private Provider<LoginModel> modelProvider;

  private Provider<AuthPresenter> presenterProvider;

  /**
   * Read by the two adapters and by inject, so it must be set before anything else uses it.
   */
  private final AppComponent appComponent;

  private ForgotUsernameComponentImpl(ForgotUsernameModule forgotUsernameModuleParam, AppComponent appComponentParam) {
    // Comes before initialize, which reads this field, not its parameter, when it builds the
    // adapters; in the reverse order they would get null.
    this.appComponent = appComponentParam;
    initialize(forgotUsernameModuleParam, appComponentParam);
  }

  public static ForgotUsernameComponentBuilder builder() {
    return new ForgotUsernameComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ForgotUsernameModule forgotUsernameModuleParam,
      final AppComponent appComponentParam) {
    this.laoutIdProvider = dagger.internal.DoubleCheck.provider(ForgotUsernameModuleLayoutFactory.create(forgotUsernameModuleParam));
    this.viewProvider = dagger.internal.DoubleCheck.provider(ForgotUsernameModuleViewFactory.create(forgotUsernameModuleParam));
    // Uses the field set in the constructor, and has no DoubleCheck wrapper, so each get asks the
    // AppComponent again.
    this.retrofitProvider = new ForgotUsernameRetrofitProvider(appComponent);
    this.networkClientProvider = new ForgotUsernameNetworkClientProvider(appComponent);
    this.contextProvider = dagger.internal.DoubleCheck.provider(ForgotUsernameModuleContextFactory.create(forgotUsernameModuleParam));
    // Receives the Retrofit, network client and context providers, so all three must be assigned
    // on the lines above.
    this.modelProvider = dagger.internal.DoubleCheck.provider(ForgotUsernameModuleModelFactory.create(forgotUsernameModuleParam, retrofitProvider, networkClientProvider, contextProvider));
    // Builds on the view and model providers, so it has to stay after both in this sequence.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(ForgotUsernameModulePresenterFactory.create(forgotUsernameModuleParam, viewProvider, modelProvider));
  }

  @Override
  public void inject(ForgotUsernameFragment forgotUsernameFragment) {
    injectForgotUsernameFragment(forgotUsernameFragment);
  }

  private ForgotUsernameFragment injectForgotUsernameFragment(ForgotUsernameFragment instance) {
    // Both values come from cached providers, so every fragment injected by this component shares
    // them.
    ForgotUsernameFragment_MembersInjector.injectPosition(instance, laoutIdProvider.get());
    ForgotUsernameFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The app info is not cached here: each inject calls getAppInfo, and a null result throws
    // NullPointerException.
    ForgotUsernameFragment_MembersInjector.injectModule(instance, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gathers the two inputs; a later call to a setter replaces the earlier value.
   */
  public static final class ForgotUsernameComponentBuilder {
    private ForgotUsernameModule forgotUsernameModule;

    private AppComponent appComponent;

    private ForgotUsernameComponentBuilder() {
    }

    public ForgotUsernameComponent build() {
      // The first missing input, in this order, makes build throw IllegalStateException naming
      // that class.
      Preconditions.checkBuilderRequirement(forgotUsernameModule, ForgotUsernameModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ForgotUsernameComponentImpl(forgotUsernameModule, appComponent);
    }

    public ForgotUsernameComponentBuilder setModule(ForgotUsernameModule module) {
      // Null is rejected here with NullPointerException, so build never sees a null module.
      this.forgotUsernameModule = Preconditions.checkNotNull(module);
      return this;
    }

    public ForgotUsernameComponentBuilder setAppComponent(AppComponent appComponent) {
      // A null component fails at once, when it is set.
      this.appComponent  = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps getRetrofitThird as a Provider, so the model factory receives it like any other input.
   */
  private static class ForgotUsernameRetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    ForgotUsernameRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      // A null from getRetrofitThird throws NullPointerException here, with this message.
      return Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getNetworkClient as a Provider for the model factory, and reads the AppComponent on
   * every get.
   */
  private static class ForgotUsernameNetworkClientProvider implements Provider<ApiRequestHandler> {
    private final AppComponent appComponent;

    ForgotUsernameNetworkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRequestHandler get() {
      // A null from getNetworkClient throws NullPointerException here, with this message.
      return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
