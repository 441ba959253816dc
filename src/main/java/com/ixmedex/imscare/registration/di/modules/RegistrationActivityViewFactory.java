/*
 * Returns the module's context as a DetailsView on each get, adding a null check on top of the
 * cast done in RegistrationActivityModule.provideView.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.view.DetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationActivityViewFactory implements Factory<DetailsView> {
  private final RegistrationActivityModule module;

  public RegistrationActivityViewFactory(RegistrationActivityModule module) {
    this.module = module;
  }

  public static RegistrationActivityViewFactory create(RegistrationActivityModule module) {
    return new RegistrationActivityViewFactory(module);
  }

  public static DetailsView proxyProvideView(RegistrationActivityModule instance) {
    // Static form that can be called without a factory instance; get delegates to it with the
    // stored module.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DetailsView get() {
    return proxyProvideView(module);
  }
}
