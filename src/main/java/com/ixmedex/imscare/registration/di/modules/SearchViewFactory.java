/*
 * Returns the fragment held by RegistrationSearchResultModule as a RegistrationSearchResultView,
 * calling the module on every get without caching.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.view.RegistrationSearchResultView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchViewFactory implements Factory<RegistrationSearchResultView> {
  private final RegistrationSearchResultModule module;

  public SearchViewFactory(RegistrationSearchResultModule module) {
    this.module = module;
  }

  public static SearchViewFactory create(RegistrationSearchResultModule module) {
    return new SearchViewFactory(module);
  }

  public static RegistrationSearchResultView proxyProvideView(RegistrationSearchResultModule instance) {
    // A module built with a null fragment fails here with NullPointerException and the message
    // shown.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegistrationSearchResultView get() {
    return proxyProvideView(module);
  }
}
