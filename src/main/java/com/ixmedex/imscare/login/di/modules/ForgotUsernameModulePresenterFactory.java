/*
 * Dagger Factory that yields an AuthPresenter by taking the view and model from their providers
 * and handing both to ForgotUsernameModule.providePresenter. That method wraps them in a new
 * AuthPresenterImpl, and a null presenter is rejected with a NullPointerException.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.model.LoginModel;
import com.ixmedex.imscare.login.presenter.AuthPresenter;
import com.ixmedex.imscare.login.view.AuthView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ForgotUsernameModulePresenterFactory implements Factory<AuthPresenter> {
  private final ForgotUsernameModule module;

  private final Provider<AuthView> view;

  private final Provider<LoginModel> model;

  public ForgotUsernameModulePresenterFactory(ForgotUsernameModule module,
      Provider<AuthView> view, Provider<LoginModel> model) {
    this.module = module;
    this.view = view;
    this.model = model;
  }

  public static ForgotUsernameModulePresenterFactory create(ForgotUsernameModule module,
      Provider<AuthView> view, Provider<LoginModel> model) {
    return new ForgotUsernameModulePresenterFactory(module, view, model);
  }

  public static AuthPresenter providePresenter(ForgotUsernameModule module, AuthView view,
      LoginModel model) {
    return Preconditions.checkNotNull(module.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthPresenter get() {
    // The view is resolved before the model on every call. Each call yields a new presenter
    // because providePresenter always constructs one.
    return providePresenter(module, view.get(), model.get());
  }
}
