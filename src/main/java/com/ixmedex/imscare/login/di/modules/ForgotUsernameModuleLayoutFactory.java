/*
 * Dagger Factory for the forgot-username layout resource id. get() boxes the int from the module's
 * provideLayout into an Integer, and no null check is needed because the module returns a
 * primitive.
 */
package com.ixmedex.imscare.login.di.modules;

import dagger.internal.Factory;

public final class ForgotUsernameModuleLayoutFactory implements Factory<Integer> {
  private final ForgotUsernameModule module;

  public ForgotUsernameModuleLayoutFactory(ForgotUsernameModule module) {
    this.module = module;
  }

  public static ForgotUsernameModuleLayoutFactory create(ForgotUsernameModule module) {
    return new ForgotUsernameModuleLayoutFactory(module);
  }

  public static int provideLayout(ForgotUsernameModule module) {
    return module.provideLayout();
  }

  @Override
  public Integer get() {
    return provideLayout(module);
  }
}
