/*
 * Supplies the AuthJsonInterceptor from SessionModule to the dependency graph. get() hands the
 * stored module to the static provider method, which calls the module and turns a null result into
 * an exception.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.AuthJsonInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthJsonInterceptorFactory implements Factory<AuthJsonInterceptor> {
  private final SessionModule module;

  public AuthJsonInterceptorFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public AuthJsonInterceptor get() {
    return provideAuthJsonInterceptor(module);
  }

  public static AuthJsonInterceptorFactory create(SessionModule module) {
    return new AuthJsonInterceptorFactory(module);
  }

  public static AuthJsonInterceptor provideAuthJsonInterceptor(SessionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands null to a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthJsonInterceptor());
  }
}
