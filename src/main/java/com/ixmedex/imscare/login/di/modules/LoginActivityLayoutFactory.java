/*
 * Dagger Factory for the login activity's layout. It forwards to
 * LoginActivityModule.provideLayout, which always returns R.layout.activity_login, and boxes that
 * int into an Integer.
 */
package com.ixmedex.imscare.login.di.modules;

import dagger.internal.Factory;

public final class LoginActivityLayoutFactory implements Factory<Integer> {
  private final LoginActivityModule module;

  public LoginActivityLayoutFactory(LoginActivityModule module) {
    this.module = module;
  }

  public static LoginActivityLayoutFactory create(LoginActivityModule module) {
    return new LoginActivityLayoutFactory(module);
  }

  public static int provideLayout(LoginActivityModule module) {
    return module.provideLayout();
  }

  @Override
  public Integer get() {
    return provideLayout(module);
  }
}
