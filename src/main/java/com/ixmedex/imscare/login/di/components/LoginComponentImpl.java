/*
 * Builds the login screen graph from a UtilsModule, a LoginActivityModule and an AppComponent. It
 * then fills a LoginActivity with a layout id, a ScreenPresenter, a DialogHelper2 and the app
 * info. The model comes from the LoginActivityModule alone, with no other providers, and the
 * presenter is built from the view and that model. All five providers are cached per component by
 * DoubleCheck, while the app info is asked of the AppComponent on each inject.
 */
package com.ixmedex.imscare.login.di.components;

import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.login.activity.LoginActivityInjector;
import com.ixmedex.imscare.login.di.modules.LoginActivityLayoutFactory;
import com.ixmedex.imscare.login.di.modules.LoginActivityModelFactory;
import com.ixmedex.imscare.login.di.modules.LoginActivityModule;
import com.ixmedex.imscare.login.di.modules.LoginActivityPresenterFactory;
import com.ixmedex.imscare.login.di.modules.LoginActivityViewFactory;
import com.ixmedex.imscare.login.model.LoginContract;
import com.ixmedex.imscare.login.presenter.ScreenPresenter;
import com.ixmedex.imscare.login.view.ScreenView;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.dagger.modules.UtilsModule;
import com.ixmedex.modules.dagger.modules.UtilsProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginComponentImpl implements LoginActivityComponent {
  private Provider<Integer> layoutIdProvider;

  private Provider<ScreenView> viewProvider;

  private Provider<LoginContract> modelProvider;

  private Provider<ScreenPresenter> presenterProvider;

  private Provider<DialogHelper2> utilsHelperProvider;

  /**
   * Only inject uses this field; initialize takes nothing from the AppComponent.
   */
  private final AppComponent appComponent;

  private LoginComponentImpl(UtilsModule utilitiesModuleParam, LoginActivityModule loginActivityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(utilitiesModuleParam, loginActivityModuleParam, appComponentParam);
  }

  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UtilsModule utilitiesModuleParam,
      final LoginActivityModule loginActivityModuleParam, final AppComponent appComponentParam) {
    this.layoutIdProvider = dagger.internal.DoubleCheck.provider(LoginActivityLayoutFactory.create(loginActivityModuleParam));
    this.viewProvider = dagger.internal.DoubleCheck.provider(LoginActivityViewFactory.create(loginActivityModuleParam));
    this.modelProvider = dagger.internal.DoubleCheck.provider(LoginActivityModelFactory.create(loginActivityModuleParam));
    // Needs viewProvider and modelProvider, so it must follow the two lines that assign them.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(LoginActivityPresenterFactory.create(loginActivityModuleParam, viewProvider, modelProvider));
    // Separate from the presenter chain: the helper comes from the UtilsModule alone.
    this.utilsHelperProvider = dagger.internal.DoubleCheck.provider(UtilsProvider.create(utilitiesModuleParam));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Each value except the app info is cached, so repeated injects share one layout id, presenter
    // and helper.
    LoginActivityInjector.injectLayoutId(instance, layoutIdProvider.get());
    LoginActivityInjector.injectPresenter(instance, presenterProvider.get());
    // The DialogHelper2 is delivered through injectPrefs.
    LoginActivityInjector.injectPrefs(instance, utilsHelperProvider.get());
    // The app info goes to injectColorProvider, fetched again on every inject; a null result
    // throws NullPointerException.
    LoginActivityInjector.injectColorProvider(instance, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class LoginComponentBuilder {
    private UtilsModule utilitiesModule;

    private LoginActivityModule loginActivityModule;

    private AppComponent appComponent;

    private LoginComponentBuilder() {
    }

    /**
     * All three inputs must be set; the first missing one, checked in this order, throws
     * IllegalStateException.
     */
    public LoginActivityComponent build() {
      Preconditions.checkBuilderRequirement(utilitiesModule, UtilsModule.class);
      Preconditions.checkBuilderRequirement(loginActivityModule, LoginActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(utilitiesModule, loginActivityModule, appComponent);
    }

    /**
     * Stores the UtilsModule that supplies the DialogHelper2; null is rejected here.
     */
    public LoginComponentBuilder setModule(UtilsModule module) {
      this.utilitiesModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Stores the LoginActivityModule, which supplies the layout, view, model and presenter; null
     * throws NullPointerException here.
     */
    public LoginComponentBuilder setRetrofit(LoginActivityModule retrofit) {
      this.loginActivityModule = Preconditions.checkNotNull(retrofit);
      return this;
    }

    public LoginComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent  = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
