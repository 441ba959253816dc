/*
 * Exposes the dashboard fragment as its DashboardListView by calling
 * DashboardFragmentModule.provideView on every get(), with a null check that can only fail if the
 * module was built with a null fragment.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.imscare.dashboard.view.DashboardListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentViewFactory implements Factory<DashboardListView> {
  private final DashboardFragmentModule module;

  public FragmentViewFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static FragmentViewFactory create(DashboardFragmentModule module) {
    return new FragmentViewFactory(module);
  }

  public static DashboardListView proxyProvideView(DashboardFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardListView get() {
    return proxyProvideView(module);
  }
}
