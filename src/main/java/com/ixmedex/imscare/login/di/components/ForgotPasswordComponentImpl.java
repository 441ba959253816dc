/*
 * Requires a ForgotPasswordModule and an AppComponent in its builder, then wires the module's
 * factories in dependency order. The layout value and the view come first, then the Retrofit,
 * network client and context that feed the model, and last the presenter built over the view and
 * the model. Module-backed providers are cached per component by DoubleCheck, while the two
 * AppComponent adapters call through on every get. The AppComponent is also kept as a field,
 * because inject asks it directly for the app info, afresh on each call.
 */
package com.ixmedex.imscare.login.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.login.di.modules.ForgotPasswordModule;
import com.ixmedex.imscare.login.di.modules.LoginModuleContextFactory;
import com.ixmedex.imscare.login.di.modules.LoginModuleLayoutFactory;
import com.ixmedex.imscare.login.di.modules.LoginModuleModelFactory;
import com.ixmedex.imscare.login.di.modules.LoginModulePresenterFactory;
import com.ixmedex.imscare.login.di.modules.LoginModuleViewFactory;
import com.ixmedex.imscare.login.fragment.ForgotPasswordFragment;
import com.ixmedex.imscare.login.fragment.ForgotPasswordFragment_MembersInjector;
import com.ixmedex.imscare.login.model.ForgotUsernameCallback;
import com.ixmedex.imscare.login.presenter.UserLoginPresenter;
import com.ixmedex.imscare.login.view.UserLoginView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the forgot-password graph: a UserLoginPresenter over a ForgotUsernameCallback model. The
 * model is built from the module plus the AppComponent's getRetrofitThird() and getNetworkClient()
 * results. The graph then fills a ForgotPasswordFragment.
 */
public final class ForgotPasswordComponentImpl implements ForgotPasswordComponent {
  /**
   * Holds the module's integer that inject passes to injectPosition.
   */
  private Provider<Integer> laoutIdProvider;

  private Provider<UserLoginView> viewProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiRequestHandler> networkClientProvider;

  private Provider<Context> contextProvider;

  private Provider<ForgotUsernameCallback> modelProvider;

  private Provider<UserLoginPresenter> presenterProvider;

  /**
   * Kept for the adapters built in initialize and for inject, which reads getAppInfo on each call
   * instead of through a provider.
   */
  private final AppComponent appComponent;

  private ForgotPasswordComponentImpl(ForgotPasswordModule forgotPasswordModuleParam, AppComponent appComponentParam) {
    // Must be assigned before initialize runs, because initialize builds both AppComponent
    // adapters from this field, not from the parameter. With the two lines swapped, the adapters
    // would hold null.
    this.appComponent = appComponentParam;
    initialize(forgotPasswordModuleParam, appComponentParam);
  }

  public static ForgotPasswordComponentBuilder builder() {
    return new ForgotPasswordComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ForgotPasswordModule forgotPasswordModuleParam, final AppComponent appComponentParam) {
    this.laoutIdProvider = dagger.internal.DoubleCheck.provider(LoginModuleLayoutFactory.create(forgotPasswordModuleParam));
    this.viewProvider = dagger.internal.DoubleCheck.provider(LoginModuleViewFactory.create(forgotPasswordModuleParam));
    // These two adapters are not wrapped in DoubleCheck, so each of their gets calls the
    // AppComponent again.
    this.retrofitProvider = new RetrofitProvider(appComponent);
    this.networkClientProvider = new NetworkClientProvider(appComponent);
    this.contextProvider = dagger.internal.DoubleCheck.provider(LoginModuleContextFactory.create(forgotPasswordModuleParam));
    // Receives the three providers assigned just above, so they must already be set; the model is
    // then made once, on its first get, and reused.
    this.modelProvider = dagger.internal.DoubleCheck.provider(LoginModuleModelFactory.create(forgotPasswordModuleParam, retrofitProvider, networkClientProvider, contextProvider));
    // Takes the view and model providers from earlier lines, so this line has to stay last in the
    // chain.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(LoginModulePresenterFactory.create(forgotPasswordModuleParam, viewProvider, modelProvider));
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    injectForgotPasswordFragment(forgotPasswordFragment);
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    // The position value is injected first, then the presenter. Both are cached, so later injects
    // on this component reuse the same objects.
    ForgotPasswordFragment_MembersInjector.injectPosition(instance, laoutIdProvider.get());
    ForgotPasswordFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // A null app info throws NullPointerException before the fragment receives it.
    ForgotPasswordFragment_MembersInjector.injectModule(instance, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The setters can be called in any order and more than once, with the last value kept; build
   * checks only that both were set.
   */
  public static final class ForgotPasswordComponentBuilder {
    private ForgotPasswordModule forgotPasswordModule;

    private AppComponent appComponent;

    private ForgotPasswordComponentBuilder() {
    }

    public ForgotPasswordComponent build() {
      // Whichever input is missing first, in this order, makes build throw IllegalStateException.
      Preconditions.checkBuilderRequirement(forgotPasswordModule, ForgotPasswordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ForgotPasswordComponentImpl(forgotPasswordModule, appComponent);
    }

    public ForgotPasswordComponentBuilder setModule(ForgotPasswordModule module) {
      // A null module throws NullPointerException at once, not at build.
      this.forgotPasswordModule = Preconditions.checkNotNull(module);
      return this;
    }

    public ForgotPasswordComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent  = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts getRetrofitThird to a Provider so the model factory can take it in the same way as the
   * module-backed providers.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      // A null from getRetrofitThird fails here with NullPointerException instead of reaching the model
      // factory.
      return Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getNetworkClient to a Provider for the model factory; it is built from the field set in
   * the constructor.
   */
  private static class NetworkClientProvider implements Provider<ApiRequestHandler> {
    private final AppComponent appComponent;

    NetworkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRequestHandler get() {
      // A null from getNetworkClient fails here with NullPointerException instead of reaching
      // the model factory.
      return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
