/*
 * Supplies the fragment's Context via DashboardFragmentModule.provideContext. Since that returns
 * Fragment.getContext(), calling get() before the fragment is attached throws a
 * NullPointerException here.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentContextFactory implements Factory<Context> {
  private final DashboardFragmentModule module;

  public FragmentContextFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static FragmentContextFactory create(DashboardFragmentModule module) {
    return new FragmentContextFactory(module);
  }

  /**
   * The message is the same for every non-null check in these factories.
   */
  public static Context proxyProvideContext(DashboardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }
}
