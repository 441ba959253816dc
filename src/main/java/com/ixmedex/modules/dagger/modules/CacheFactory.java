/*
 * Supplies the OkHttp disk cache. It takes the Application from its provider on every get() and
 * passes it to SessionModule.provideCache, which places the cache under the app's cache directory.
 */
package com.ixmedex.modules.dagger.modules;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<okhttp3.Cache> {
  private final SessionModule module;

  private final Provider<Application> applicationProvider;

  public CacheFactory(SessionModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public okhttp3.Cache get() {
    // Each call builds a new Cache object from the module.
    return provideCache(module, applicationProvider.get());
  }

  public static CacheFactory create(SessionModule module, Provider<Application> applicationProvider) {
    return new CacheFactory(module, applicationProvider);
  }

  public static okhttp3.Cache provideCache(SessionModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache(application));
  }
}
