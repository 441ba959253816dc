/*
 * Factory that supplies the module's icon map, with create as the constructor the component uses
 * and provideIconMap doing the module call plus a null check.
 */
package com.ixmedex.imscare.postlogin.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

/**
 * Each get() calls provideIconMap, which builds a fresh HashMap. DaggerPostLoginComponent wraps
 * this provider in DoubleCheck.provider.
 */
public final class IconMapProvider implements Factory<Map<String, Integer>> {
  private final PostLoginModule module;

  public IconMapProvider(PostLoginModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Integer> get() {
    return provideIconMap(module);
  }

  public static IconMapProvider create(PostLoginModule module) {
    return new IconMapProvider(module);
  }

  public static Map<String, Integer> provideIconMap(PostLoginModule instance) {
    // If the module returns null, this throws NullPointerException with the message instead of
    // passing null on to the model.
    return Preconditions.checkNotNull(
        instance.provideIconMap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
