/*
 * Creates the upcoming-shots presenter by feeding a view and a model into the list module's
 * providePresenter. Both inputs arrive as providers and are resolved only inside get. In the list
 * component, this factory is wrapped in DoubleCheck, so its get runs once per component.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import com.ixmedex.modules.shotschedule.model.UpcomingShotsModel;
import com.ixmedex.modules.shotschedule.presenter.UpcomingShotsPresenter;
import com.ixmedex.modules.shotschedule.view.UpcomingShotsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShotScheduleListPresenterProvider implements Factory<UpcomingShotsPresenter> {
  private final ShotScheduleListModule module;

  private final Provider<UpcomingShotsView> viewProvider;

  private final Provider<UpcomingShotsModel> modelProvider;

  public ShotScheduleListPresenterProvider(
      ShotScheduleListModule module,
      Provider<UpcomingShotsView> viewProvider,
      Provider<UpcomingShotsModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public UpcomingShotsPresenter get() {
    // The view is requested before the model. The model request then pulls the context, Retrofit
    // and network client, so a null from any of them surfaces as a NullPointerException during
    // this call.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static ShotScheduleListPresenterProvider create(
      ShotScheduleListModule module,
      Provider<UpcomingShotsView> viewProvider,
      Provider<UpcomingShotsModel> modelProvider) {
    return new ShotScheduleListPresenterProvider(module, viewProvider, modelProvider);
  }

  public static UpcomingShotsPresenter proxyProvidePresenter(ShotScheduleListModule instance,
      UpcomingShotsView upcomingShotsView, UpcomingShotsModel upcomingShotsModel) {
    // A null presenter from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(upcomingShotsView, upcomingShotsModel));
  }
}
