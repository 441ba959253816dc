/*
 * Produces a VerifyDemographicsPresenter by taking the DemographicsView and then the
 * DemographicsModel from their providers and passing both to
 * SummaryFragmentModule.providePresenter. That method binds the presenter to the view before
 * returning it. Each get() repeats the chain, creating a new presenter and asking the model
 * provider again.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.model.DemographicsModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VerifyDemographicsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SummaryPresenterFactory implements Factory<VerifyDemographicsPresenter> {
  private final SummaryFragmentModule module;

  private final Provider<DemographicsView> viewProvider;

  private final Provider<DemographicsModel> modelProvider;

  public SummaryPresenterFactory(SummaryFragmentModule module,
      Provider<DemographicsView> viewProvider, Provider<DemographicsModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public VerifyDemographicsPresenter get() {
    // The view is obtained first, because Java evaluates arguments left to right.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static SummaryPresenterFactory create(SummaryFragmentModule module,
      Provider<DemographicsView> viewProvider, Provider<DemographicsModel> modelProvider) {
    return new SummaryPresenterFactory(module, viewProvider, modelProvider);
  }

  public static VerifyDemographicsPresenter providePresenter(SummaryFragmentModule module,
      DemographicsView view, DemographicsModel model) {
    // A null presenter from the module raises NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(view, model));
  }
}
