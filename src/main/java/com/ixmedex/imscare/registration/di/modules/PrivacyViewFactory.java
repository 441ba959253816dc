/*
 * Returns the fragment held by PrivacyFragmentModule as a PrivacyPolicyView, calling the module on
 * every get.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.view.PrivacyPolicyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacyViewFactory implements Factory<PrivacyPolicyView> {
  private final PrivacyFragmentModule module;

  public PrivacyViewFactory(PrivacyFragmentModule module) {
    this.module = module;
  }

  public static PrivacyViewFactory create(PrivacyFragmentModule module) {
    return new PrivacyViewFactory(module);
  }

  public static PrivacyPolicyView proxyProvideView(PrivacyFragmentModule instance) {
    // A module created with a null fragment fails here with NullPointerException and the message
    // shown.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrivacyPolicyView get() {
    return proxyProvideView(module);
  }
}
