/*
 * Creates the activity's DashboardPresenter (the presenter-package type) by pulling a
 * DashboardModel from its provider and handing it to DashboardModule.providePresenter. A null
 * presenter is rejected with a NullPointerException at get() time.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.imscare.dashboard.model.DashboardModel;
import com.ixmedex.imscare.dashboard.presenter.DashboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardPresenterFactory implements Factory<DashboardPresenter> {
  private final DashboardModule module;

  private final Provider<DashboardModel> modelProvider;

  public DashboardPresenterFactory(DashboardModule module,
      Provider<DashboardModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static DashboardPresenterFactory create(DashboardModule module,
      Provider<DashboardModel> modelProvider) {
    return new DashboardPresenterFactory(module, modelProvider);
  }

  public static DashboardPresenter proxyProvidePresenter(DashboardModule instance,
      DashboardModel model) {
    return Preconditions.checkNotNull(instance.providePresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardPresenter get() {
    // Each call fetches a model first; with DashboardModelFactory behind the provider, that means
    // a fresh model and presenter per get().
    return proxyProvidePresenter(module, modelProvider.get());
  }
}
