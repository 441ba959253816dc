/*
 * Supplies the SessionInterceptor from SessionModule. get() delegates to the static method, which
 * calls the module and throws a NullPointerException rather than returning null.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.SessionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionInterceptorFactory implements Factory<SessionInterceptor> {
  private final SessionModule module;

  public SessionInterceptorFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public SessionInterceptor get() {
    return provideSessionInterceptor(module);
  }

  public static SessionInterceptorFactory create(SessionModule module) {
    return new SessionInterceptorFactory(module);
  }

  public static SessionInterceptor provideSessionInterceptor(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInterceptor());
  }
}
