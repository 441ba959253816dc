/*
 * Dagger Factory that yields a UserLoginPresenter by resolving the UserLoginView and
 * ForgotUsernameCallback providers. It passes both to
 * ForgotPasswordModule.provideForgotPasswordPresenter, and a null presenter causes a
 * NullPointerException with the given message.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.model.ForgotUsernameCallback;
import com.ixmedex.imscare.login.presenter.UserLoginPresenter;
import com.ixmedex.imscare.login.view.UserLoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModulePresenterFactory implements Factory<UserLoginPresenter> {
  private final ForgotPasswordModule module;

  private final Provider<UserLoginView> view;

  private final Provider<ForgotUsernameCallback> model;

  public LoginModulePresenterFactory(ForgotPasswordModule module,
      Provider<UserLoginView> view, Provider<ForgotUsernameCallback> model) {
    this.module = module;
    this.view = view;
    this.model = model;
  }

  public static LoginModulePresenterFactory create(ForgotPasswordModule module,
      Provider<UserLoginView> view, Provider<ForgotUsernameCallback> model) {
    return new LoginModulePresenterFactory(module, view, model);
  }

  public static UserLoginPresenter providePresenter(ForgotPasswordModule module, UserLoginView view,
      ForgotUsernameCallback model) {
    return Preconditions.checkNotNull(module.provideForgotPasswordPresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserLoginPresenter get() {
    // The view is resolved before the model because Java evaluates arguments left to right. Both
    // are fetched anew on each call rather than cached in this factory.
    return providePresenter(module, view.get(), model.get());
  }
}
