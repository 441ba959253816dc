/*
 * Dagger Factory that yields the UserLoginView from
 * ForgotPasswordModule.provideForgotPasswordView. It rejects a null view with a
 * NullPointerException, so injection fails at the point of lookup rather than later when the view
 * is used.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.view.UserLoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModuleViewFactory implements Factory<UserLoginView> {
  private final ForgotPasswordModule module;

  public LoginModuleViewFactory(ForgotPasswordModule module) {
    this.module = module;
  }

  public static LoginModuleViewFactory create(ForgotPasswordModule module) {
    return new LoginModuleViewFactory(module);
  }

  public static UserLoginView provideView(ForgotPasswordModule module) {
    return Preconditions.checkNotNull(module.provideForgotPasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserLoginView get() {
    return provideView(module);
  }
}
