/*
 * Supplies the SessionHeaderInterceptor returned by SessionModule.provideSessionHeaderInterceptor
 * and takes no other dependencies; get() delegates to the static provideAppConfig.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.SessionHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigProvider implements Factory<SessionHeaderInterceptor> {
  private final SessionModule component;

  public AppConfigProvider(SessionModule component) {
    this.component = component;
  }

  public static AppConfigProvider create(SessionModule component) {
    return new AppConfigProvider(component);
  }

  public static SessionHeaderInterceptor provideAppConfig(SessionModule instance) {
    // Each get() calls the module method again, and checkNotNullFromProvides throws
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionHeaderInterceptor());
  }

  @Override
public SessionHeaderInterceptor get() {
    return provideAppConfig(component);
  }
}
