/*
 * Supplies the ApiRequestHandler. get() calls SessionModule.provideNetworkService, which wraps the
 * module's networkFactory in a new RxResponseHandler, and rejects a null result.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkServiceFactory implements Factory<ApiRequestHandler> {
  private final SessionModule module;

  public NetworkServiceFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public ApiRequestHandler get() {
    return provideNetworkService(module);
  }

  public static NetworkServiceFactory create(SessionModule module) {
    return new NetworkServiceFactory(module);
  }

  public static ApiRequestHandler provideNetworkService(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService());
  }
}
