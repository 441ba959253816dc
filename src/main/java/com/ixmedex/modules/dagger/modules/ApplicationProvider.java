/*
 * Exposes the Application held by AppModule as an injectable binding through the static
 * provideApplication, which get() calls.
 */
package com.ixmedex.modules.dagger.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory<Application> {
  private final AppModule module;

  public ApplicationProvider(AppModule module) {
    this.module = module;
  }

  public static ApplicationProvider create(AppModule module) {
    return new ApplicationProvider(module);
  }

  public static Application provideApplication(AppModule instance) {
    // Throws NullPointerException if the module was constructed with a null Application.
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }

  @Override
public Application get() {
    return provideApplication(module);
  }
}
