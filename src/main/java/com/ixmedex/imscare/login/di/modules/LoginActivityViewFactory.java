/*
 * Dagger Factory that returns the activity's Context cast to ScreenView through
 * LoginActivityModule.provideView. A Context that is not a ScreenView fails with
 * ClassCastException inside the module, and a null Context fails here with a NullPointerException.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.view.ScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityViewFactory implements Factory<ScreenView> {
  private final LoginActivityModule module;

  public LoginActivityViewFactory(LoginActivityModule module) {
    this.module = module;
  }

  public static LoginActivityViewFactory create(LoginActivityModule module) {
    return new LoginActivityViewFactory(module);
  }

  public static ScreenView provideView(LoginActivityModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScreenView get() {
    return provideView(module);
  }
}
