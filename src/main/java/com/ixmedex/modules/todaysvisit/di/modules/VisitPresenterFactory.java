/*
 * Produces a RecommendedApptFormsPresenter by taking the MessageView and then the SignFormModel
 * from their providers and passing both to VisitFragmentModule.providePresenter. That method binds
 * the presenter to the view before returning it. Each get() repeats the chain and yields a new
 * presenter.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.model.SignFormModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptFormsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.MessageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VisitPresenterFactory implements Factory<RecommendedApptFormsPresenter> {
  private final VisitFragmentModule module;

  private final Provider<MessageView> viewProvider;

  private final Provider<SignFormModel> modelProvider;

  public VisitPresenterFactory(VisitFragmentModule module, Provider<MessageView> viewProvider,
      Provider<SignFormModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecommendedApptFormsPresenter get() {
    // Java evaluates arguments left to right, so the view provider is asked before the model
    // provider.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static VisitPresenterFactory create(VisitFragmentModule module,
      Provider<MessageView> viewProvider, Provider<SignFormModel> modelProvider) {
    return new VisitPresenterFactory(module, viewProvider, modelProvider);
  }

  public static RecommendedApptFormsPresenter providePresenter(VisitFragmentModule module,
      MessageView view, SignFormModel model) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(view, model));
  }
}
