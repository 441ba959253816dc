/*
 * Produces a RecommendedApptActionPresenter by taking the FormListView and then the
 * ScheduleFormModel from their providers and passing both to
 * FollowUpFragmentModule.providePresenter. That method binds the presenter to the view before
 * returning it. Each get() runs the chain again, giving a new presenter and asking the model
 * provider again.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.model.ScheduleFormModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptActionPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.FormListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FollowUpPresenterFactory implements Factory<RecommendedApptActionPresenter> {
  private final FollowUpFragmentModule module;

  private final Provider<FormListView> viewProvider;

  private final Provider<ScheduleFormModel> modelProvider;

  public FollowUpPresenterFactory(FollowUpFragmentModule module,
      Provider<FormListView> viewProvider, Provider<ScheduleFormModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecommendedApptActionPresenter get() {
    // The view is obtained before the model, because Java evaluates arguments left to right.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static FollowUpPresenterFactory create(FollowUpFragmentModule module,
      Provider<FormListView> viewProvider, Provider<ScheduleFormModel> modelProvider) {
    return new FollowUpPresenterFactory(module, viewProvider, modelProvider);
  }

  public static RecommendedApptActionPresenter providePresenter(FollowUpFragmentModule module,
      FormListView view, ScheduleFormModel model) {
    // A null presenter from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(view, model));
  }
}
