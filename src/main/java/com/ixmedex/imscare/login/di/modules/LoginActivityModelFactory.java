/*
 * Dagger Factory for the login activity's LoginContract. Each get() calls
 * LoginActivityModule.provideModel, which creates a new EmptyLoginModel, and the null check guards
 * against a module that returns null.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.model.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModelFactory implements Factory<LoginContract> {
  private final LoginActivityModule module;

  public LoginActivityModelFactory(LoginActivityModule module) {
    this.module = module;
  }

  public static LoginActivityModelFactory create(LoginActivityModule module) {
    return new LoginActivityModelFactory(module);
  }

  public static LoginContract provideModel(LoginActivityModule module) {
    return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginContract get() {
    return provideModel(module);
  }
}
