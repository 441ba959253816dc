/*
 * Dagger Factory that hands out the ForgotUsernameFragment itself as the AuthView through
 * ForgotUsernameModule.provideView. It throws a NullPointerException with the given message if the
 * module's fragment is null.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.view.AuthView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotUsernameModuleViewFactory implements Factory<AuthView> {
  private final ForgotUsernameModule module;

  public ForgotUsernameModuleViewFactory(ForgotUsernameModule module) {
    this.module = module;
  }

  public static ForgotUsernameModuleViewFactory create(ForgotUsernameModule module) {
    return new ForgotUsernameModuleViewFactory(module);
  }

  public static AuthView provideView(ForgotUsernameModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthView get() {
    return provideView(module);
  }
}
