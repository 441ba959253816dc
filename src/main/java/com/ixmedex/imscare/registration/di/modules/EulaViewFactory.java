/*
 * Hands out the fragment held by EulaFragmentModule as a CodeCheckView, with no caching of its
 * own.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.view.CodeCheckView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EulaViewFactory implements Factory<CodeCheckView> {
  private final EulaFragmentModule module;

  public EulaViewFactory(EulaFragmentModule module) {
    this.module = module;
  }

  public static EulaViewFactory create(EulaFragmentModule module) {
    return new EulaViewFactory(module);
  }

  public static CodeCheckView proxyProvideView(EulaFragmentModule instance) {
    // A module built with a null fragment fails here with NullPointerException and the message
    // shown.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CodeCheckView get() {
    return proxyProvideView(module);
  }
}
