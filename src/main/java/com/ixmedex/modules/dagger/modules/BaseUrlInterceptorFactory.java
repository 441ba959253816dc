/*
 * Supplies the BaseUrlInterceptor from SessionModule. get() delegates to the static method, which
 * asks the module for the interceptor and throws instead of returning null.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.modules.application.BaseUrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlInterceptorFactory implements Factory<BaseUrlInterceptor> {
  private final SessionModule module;

  public BaseUrlInterceptorFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public BaseUrlInterceptor get() {
    return provideBaseUrlInterceptor(module);
  }

  public static BaseUrlInterceptorFactory create(SessionModule module) {
    return new BaseUrlInterceptorFactory(module);
  }

  public static BaseUrlInterceptor provideBaseUrlInterceptor(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrlInterceptor());
  }
}
