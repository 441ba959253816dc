/*
 * Supplies the Session that AppModule.provideSession obtains from Session.getInstance(), through
 * the static provideSession that get() calls with the stored module.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProvider implements Factory<Session> {
  private final AppModule module;

  public SessionProvider(AppModule module) {
    this.module = module;
  }

  public static SessionProvider create(AppModule module) {
    return new SessionProvider(module);
  }

  public static Session provideSession(AppModule instance) {
    // A null from Session.getInstance() surfaces here as a NullPointerException instead of
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSession());
  }

  @Override
public Session get() {
    return provideSession(module);
  }
}
