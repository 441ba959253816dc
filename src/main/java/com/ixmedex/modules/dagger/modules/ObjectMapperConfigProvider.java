/*
 * Supplies the ObjectMapper returned by SessionModule.provideXmlMapper and takes no other inputs;
 * get() defers to the static provideObjectMapperConfig.
 */
package com.ixmedex.modules.dagger.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperConfigProvider implements Factory<ObjectMapper> {
  private final SessionModule component;

  public ObjectMapperConfigProvider(SessionModule component) {
    this.component = component;
  }

  public static ObjectMapperConfigProvider create(SessionModule component) {
    return new ObjectMapperConfigProvider(component);
  }

  public static ObjectMapper provideObjectMapperConfig(SessionModule instance) {
    // Calls provideXmlMapper, not the provideObjectMapper used by ObjectMapperProvider, so the two
    // factories reach separate module methods. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideXmlMapper());
  }

  @Override
public ObjectMapper get() {
    return provideObjectMapperConfig(component);
  }
}
