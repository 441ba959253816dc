/*
 * Dagger Factory that yields a ScreenPresenter by resolving the ScreenView and LoginContract
 * providers and passing both to LoginActivityModule.providePresenter. That method builds a new
 * ScreenPresenterImpl, and a null result raises a NullPointerException with the given message.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.model.LoginContract;
import com.ixmedex.imscare.login.presenter.ScreenPresenter;
import com.ixmedex.imscare.login.view.ScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginActivityPresenterFactory implements Factory<ScreenPresenter> {
  private final LoginActivityModule module;

  private final Provider<ScreenView> view;

  private final Provider<LoginContract> model;

  public LoginActivityPresenterFactory(LoginActivityModule module,
      Provider<ScreenView> view, Provider<LoginContract> model) {
    this.module = module;
    this.view = view;
    this.model = model;
  }

  public static LoginActivityPresenterFactory create(LoginActivityModule module,
      Provider<ScreenView> view, Provider<LoginContract> model) {
    return new LoginActivityPresenterFactory(module, view, model);
  }

  public static ScreenPresenter providePresenter(LoginActivityModule module, ScreenView view,
      LoginContract model) {
    return Preconditions.checkNotNull(module.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScreenPresenter get() {
    // Both providers are queried on every call, view first, so each presenter gets whatever view
    // and model those providers return at that moment.
    return providePresenter(module, view.get(), model.get());
  }
}
