/*
 * Dagger Factory that yields the Context from a ForgotUsernameModule. It fails fast with a
 * NullPointerException when provideContext returns null, as it does when the module's fragment has
 * no activity yet.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotUsernameModuleContextFactory implements Factory<Context> {
  private final ForgotUsernameModule module;

  public ForgotUsernameModuleContextFactory(ForgotUsernameModule module) {
    this.module = module;
  }

  public static ForgotUsernameModuleContextFactory create(ForgotUsernameModule module) {
    return new ForgotUsernameModuleContextFactory(module);
  }

  public static Context provideContext(ForgotUsernameModule module) {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
