/*
 * Supplies the JsonBaseUrlInterceptor from SessionModule to the graph. get() delegates to the
 * static method, which calls the module and turns a null result into a NullPointerException.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.JsonBaseUrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonBaseUrlInterceptorFactory implements Factory<JsonBaseUrlInterceptor> {
  private final SessionModule module;

  public JsonBaseUrlInterceptorFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public JsonBaseUrlInterceptor get() {
    return provideJsonBaseUrlInterceptor(module);
  }

  public static JsonBaseUrlInterceptor provideJsonBaseUrlInterceptor(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonBaseUrlInterceptor());
  }

  public static JsonBaseUrlInterceptorFactory create(SessionModule module) {
    return new JsonBaseUrlInterceptorFactory(module);
  }
}
