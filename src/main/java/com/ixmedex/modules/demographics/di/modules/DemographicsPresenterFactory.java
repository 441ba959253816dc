/*
 * Dagger factory for the demographics presenter, fed by a view provider and an interactor
 * provider. get() reads both providers, view first, and passes them to the static
 * providePresenter, which calls the module's providePresenter. Because the inputs come through
 * providers, asking for the presenter also builds the interactor if it does not exist yet.
 */
package com.ixmedex.modules.demographics.di.modules;

import com.ixmedex.modules.demographics.model.PatientDemographicsInteractor;
import com.ixmedex.modules.demographics.presenter.PatientDemographicsPresenter;
import com.ixmedex.modules.demographics.view.PatientDemographicsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DemographicsPresenterFactory implements Factory<PatientDemographicsPresenter> {
  private final PatientDemographicsModule module;

  private final Provider<PatientDemographicsView> viewProvider;

  private final Provider<PatientDemographicsInteractor> modelProvider;

  public DemographicsPresenterFactory(PatientDemographicsModule module,
      Provider<PatientDemographicsView> viewProvider,
      Provider<PatientDemographicsInteractor> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PatientDemographicsPresenter get() {
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static DemographicsPresenterFactory create(PatientDemographicsModule module,
      Provider<PatientDemographicsView> viewProvider,
      Provider<PatientDemographicsInteractor> modelProvider) {
    return new DemographicsPresenterFactory(module, viewProvider, modelProvider);
  }

  public static PatientDemographicsPresenter providePresenter(PatientDemographicsModule instance,
      PatientDemographicsView view, PatientDemographicsInteractor model) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException, so
    // fragments never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
