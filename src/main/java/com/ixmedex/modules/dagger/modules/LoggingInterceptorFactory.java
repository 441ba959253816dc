/*
 * Supplies the HttpLoggingInterceptor that every OkHttpClient built in SessionModule adds to its
 * chain. get() calls the module and rejects a null result.
 */
package com.ixmedex.modules.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Factory<okhttp3.logging.HttpLoggingInterceptor> {
  private final SessionModule module;

  public LoggingInterceptorFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(SessionModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
