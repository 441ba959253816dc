/*
 * Dagger Factory that returns the LoginFragment as its LoginView through
 * LoginFragmentModule.provideView. It raises a NullPointerException with the given message if the
 * module was built with a null fragment.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.view.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginFragmentModuleViewFactory implements Factory<LoginView> {
  private final LoginFragmentModule module;

  public LoginFragmentModuleViewFactory(LoginFragmentModule module) {
    this.module = module;
  }

  public static LoginFragmentModuleViewFactory create(LoginFragmentModule module) {
    return new LoginFragmentModuleViewFactory(module);
  }

  public static LoginView provideView(LoginFragmentModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginView get() {
    return provideView(module);
  }
}
