/*
 * Creates the shot-history presenter from a view and a model through the shot-history module's
 * providePresenter. Both dependencies are providers resolved only inside get. The component wraps
 * this factory in DoubleCheck, so get runs at most once per component.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import com.ixmedex.modules.shotschedule.model.ShotHistoryModel;
import com.ixmedex.modules.shotschedule.presenter.ShotHistoryPresenter;
import com.ixmedex.modules.shotschedule.view.ShotHistoryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShotSchedulePresenterProvider implements Factory<ShotHistoryPresenter> {
  private final ShotScheduleModule module;

  private final Provider<ShotHistoryView> viewProvider;

  private final Provider<ShotHistoryModel> modelProvider;

  public ShotSchedulePresenterProvider(
      ShotScheduleModule module,
      Provider<ShotHistoryView> viewProvider,
      Provider<ShotHistoryModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShotHistoryPresenter get() {
    // The view is fetched before the model, and the model fetch pulls context, Retrofit and
    // network client. A null from any of them fails here.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static ShotSchedulePresenterProvider create(
      ShotScheduleModule module,
      Provider<ShotHistoryView> viewProvider,
      Provider<ShotHistoryModel> modelProvider) {
    return new ShotSchedulePresenterProvider(module, viewProvider, modelProvider);
  }

  public static ShotHistoryPresenter proxyProvidePresenter(ShotScheduleModule instance,
      ShotHistoryView shotHistoryView,
      ShotHistoryModel shotHistoryModel) {
    // Rejects a null presenter with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(shotHistoryView, shotHistoryModel));
  }
}
