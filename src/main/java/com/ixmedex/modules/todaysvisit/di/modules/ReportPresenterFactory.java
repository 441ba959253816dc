/*
 * Produces a VisitActionsPresenter by taking the CheckInView and then the CheckInModel from their
 * providers and passing both to ReportFragmentModule.providePresenter. That method binds the
 * presenter to the view before returning it. Each get() repeats the whole chain.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.model.CheckInModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VisitActionsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.CheckInView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportPresenterFactory implements Factory<VisitActionsPresenter> {
  private final ReportFragmentModule module;

  private final Provider<CheckInView> viewProvider;

  private final Provider<CheckInModel> modelProvider;

  public ReportPresenterFactory(ReportFragmentModule module, Provider<CheckInView> viewProvider,
      Provider<CheckInModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public VisitActionsPresenter get() {
    // Java evaluates arguments left to right, so the view provider is asked before the model
    // provider.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static ReportPresenterFactory create(ReportFragmentModule module,
      Provider<CheckInView> viewProvider, Provider<CheckInModel> modelProvider) {
    return new ReportPresenterFactory(module, viewProvider, modelProvider);
  }

  public static VisitActionsPresenter providePresenter(ReportFragmentModule module,
      CheckInView view, CheckInModel model) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(view, model));
  }
}
