/*
 * Dagger Factory that yields a Context from a ForgotPasswordModule by calling its provideContext.
 * A null result becomes a NullPointerException with the given message instead of being injected.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModuleContextFactory implements Factory<Context> {
  private final ForgotPasswordModule module;

  public LoginModuleContextFactory(ForgotPasswordModule module) {
    this.module = module;
  }

  public static LoginModuleContextFactory create(ForgotPasswordModule module) {
    return new LoginModuleContextFactory(module);
  }

  public static Context provideContext(ForgotPasswordModule module) {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
