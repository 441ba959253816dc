/*
 * Factory for the phone icon map, laid out like IconMapProvider. get() defers to the static
 * providePhoneIconMap, which asks the module and turns a null map into a NullPointerException, and
 * create builds the instance the component caches.
 */
package com.ixmedex.imscare.postlogin.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class PhoneIconMapProvider implements Factory<Map<String, Integer>> {
  private final PostLoginModule module;

  public PhoneIconMapProvider(PostLoginModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Integer> get() {
    return providePhoneIconMap(module);
  }

  public static PhoneIconMapProvider create(PostLoginModule module) {
    return new PhoneIconMapProvider(module);
  }

  public static Map<String, Integer> providePhoneIconMap(PostLoginModule instance) {
    return Preconditions.checkNotNull(
        instance.providePhoneIconMap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
