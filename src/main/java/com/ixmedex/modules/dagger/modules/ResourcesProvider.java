/*
 * Supplies the app's Resources, which AppModule's getResources reads from the Application it
 * holds, through the static provideResources.
 */
package com.ixmedex.modules.dagger.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesProvider implements Factory<Resources> {
  private final AppModule module;

  public ResourcesProvider(AppModule module) {
    this.module = module;
  }

  public static ResourcesProvider create(AppModule module) {
    return new ResourcesProvider(module);
  }

  public static Resources provideResources(AppModule instance) {
    // Each call asks the Application again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getResources());
  }

  @Override
public Resources get() {
    return provideResources(module);
  }
}
