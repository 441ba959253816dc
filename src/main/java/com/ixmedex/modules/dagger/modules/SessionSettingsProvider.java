/*
 * Supplies the AuthInterceptor from SessionModule.provideAuthInterceptor and takes no other
 * inputs; the static provideSessionSettings makes the call.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionSettingsProvider implements Factory<AuthInterceptor> {
  private final SessionModule component;

  public SessionSettingsProvider(SessionModule component) {
    this.component = component;
  }

  public static SessionSettingsProvider create(SessionModule component) {
    return new SessionSettingsProvider(component);
  }

  public static AuthInterceptor provideSessionSettings(SessionModule instance) {
    // Each get() calls the module method again, and a null result throws NullPointerException
    // through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthInterceptor());
  }

  @Override
public AuthInterceptor get() {
    return provideSessionSettings(component);
  }
}
