/*
 * Adapts RegistrationSearchResultModule.provideClientDataModel to a Factory with no caching, so
 * each get asks the module again.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.modules.room.entity.ClientDataModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientDataModelFactory implements Factory<ClientDataModel> {
  private final RegistrationSearchResultModule module;

  public ClientDataModelFactory(RegistrationSearchResultModule module) {
    this.module = module;
  }

  public static ClientDataModelFactory create(RegistrationSearchResultModule module) {
    return new ClientDataModelFactory(module);
  }

  /**
   * Lets callers reach the module without a factory instance. A null from the module throws
   * NullPointerException with the message shown.
   */
  public static ClientDataModel proxyProvideClientDataModel(RegistrationSearchResultModule instance) {
    return Preconditions.checkNotNull(instance.provideClientDataModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClientDataModel get() {
    return proxyProvideClientDataModel(module);
  }
}
