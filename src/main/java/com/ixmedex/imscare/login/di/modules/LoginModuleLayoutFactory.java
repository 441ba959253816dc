/*
 * Dagger Factory that forwards to ForgotPasswordModule.provideLayoutId and boxes the returned int
 * layout id as an Integer. There is no null check, since a primitive cannot be null.
 */
package com.ixmedex.imscare.login.di.modules;

import dagger.internal.Factory;

public final class LoginModuleLayoutFactory implements Factory<Integer> {
  private final ForgotPasswordModule module;

  public LoginModuleLayoutFactory(ForgotPasswordModule module) {
    this.module = module;
  }

  public static LoginModuleLayoutFactory create(ForgotPasswordModule module) {
    return new LoginModuleLayoutFactory(module);
  }

  public static int provideLayout(ForgotPasswordModule module) {
    return module.provideLayoutId();
  }

  @Override
  public Integer get() {
    return provideLayout(module);
  }
}
