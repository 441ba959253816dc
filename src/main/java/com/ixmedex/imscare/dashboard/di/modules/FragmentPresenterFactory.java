/*
 * Resolves the fragment's DashboardActions on each get(): it fetches the view, then the model,
 * from their providers and passes both to DashboardFragmentModule.providePresenter. The
 * DashboardPresenter here comes from the model package, not the presenter-package type that
 * DashboardModule builds, so the two graphs cannot be mixed up.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.imscare.dashboard.model.DashboardPresenter;
import com.ixmedex.imscare.dashboard.presenter.DashboardActions;
import com.ixmedex.imscare.dashboard.view.DashboardListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds DashboardActionsImpl with the fragment as its view and the DashboardPresenter as its model.
 */
public final class FragmentPresenterFactory implements Factory<DashboardActions> {
  private final DashboardFragmentModule module;

  /**
   * Normally backed by FragmentViewFactory, which returns the fragment itself.
   */
  private final Provider<DashboardListView> viewProvider;

  /**
   * Normally backed by ModuleModelFactory, so each get() also rebuilds the module list and both
   * icon maps.
   */
  private final Provider<DashboardPresenter> modelProvider;

  public FragmentPresenterFactory(DashboardFragmentModule module,
      Provider<DashboardListView> viewProvider, Provider<DashboardPresenter> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static FragmentPresenterFactory create(DashboardFragmentModule module,
      Provider<DashboardListView> viewProvider, Provider<DashboardPresenter> modelProvider) {
    return new FragmentPresenterFactory(module, viewProvider, modelProvider);
  }

  public static DashboardActions proxyProvidePresenter(DashboardFragmentModule instance,
      DashboardListView dashboardListView, DashboardPresenter moduleModel) {
    return Preconditions.checkNotNull(instance.providePresenter(dashboardListView, moduleModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardActions get() {
    // The view is fetched before the model, so a failure in the view binding stops the call before
    // any model is built.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
