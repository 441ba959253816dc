/*
 * Supplies the list of ConnectionSpecs that the client factories pass to connectionSpecs(). get()
 * calls SessionModule.provideInterceptors, which builds a new one-entry list each time, and
 * rejects a null result.
 */
package com.ixmedex.modules.dagger.modules;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.ConnectionSpec;

public final class InterceptorListFactory implements Factory<List<ConnectionSpec>> {
  private final SessionModule module;

  public InterceptorListFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public List<ConnectionSpec> get() {
    return provideInterceptors(module);
  }

  public static InterceptorListFactory create(SessionModule module) {
    return new InterceptorListFactory(module);
  }

  public static List<ConnectionSpec> provideInterceptors(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptors());
  }
}
