package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.view.RegistrationActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationActivityViewFactory implements Factory<RegistrationActivityView> {
  private final RegistrationActivityModule module;

  public RegistrationActivityViewFactory(RegistrationActivityModule module) {
    this.module = module;
  }

  public static RegistrationActivityViewFactory create(RegistrationActivityModule module) {
    return new RegistrationActivityViewFactory(module);
  }

  /**
   * Rejects a null view with NullPointerException. A context of the wrong type fails earlier,
   * inside provideView.
   */
  public static RegistrationActivityView proxyProvideView(RegistrationActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegistrationActivityView get() {
    return proxyProvideView(module);
  }
}
