/*
 * Supplies the ObjectMapper from SessionModule.provideObjectMapper; get() hands the stored module
 * to the static provideObjectMapper.
 */
package com.ixmedex.modules.dagger.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperProvider implements Factory<ObjectMapper> {
  private final SessionModule component;

  public ObjectMapperProvider(SessionModule component) {
    this.component = component;
  }

  public static ObjectMapperProvider create(SessionModule component) {
    return new ObjectMapperProvider(component);
  }

  public static ObjectMapper provideObjectMapper(SessionModule instance) {
    // Each call reaches the module method again, and a null result throws NullPointerException
    // through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideObjectMapper());
  }

  @Override
public ObjectMapper get() {
    return provideObjectMapper(component);
  }
}
