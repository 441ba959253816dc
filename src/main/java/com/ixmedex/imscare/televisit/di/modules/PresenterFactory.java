/*
 * Builds the TelevisitPresenter through TelevisitModule.providePresenter from a view and a model,
 * each resolved from its provider when get runs. Resolving the model provider here is what brings
 * the whole model chain into being on first use.
 */
package com.ixmedex.imscare.televisit.di.modules;

import com.ixmedex.imscare.televisit.model.TelevisitModel;
import com.ixmedex.imscare.televisit.presenter.TelevisitPresenter;
import com.ixmedex.imscare.televisit.view.TelevisitView;

public final class PresenterFactory implements dagger.internal.Factory<TelevisitPresenter> {
  private final TelevisitModule module;

  private final javax.inject.Provider<TelevisitView> viewProvider;

  private final javax.inject.Provider<TelevisitModel> modelProvider;

  public PresenterFactory(TelevisitModule module, javax.inject.Provider<TelevisitView> viewProvider, javax.inject.Provider<TelevisitModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static PresenterFactory create(TelevisitModule module, javax.inject.Provider<TelevisitView> viewProvider, javax.inject.Provider<TelevisitModel> modelProvider) {
    return new PresenterFactory(module, viewProvider, modelProvider);
  }

  public static TelevisitPresenter proxyProvidePresenter(TelevisitModule instance, TelevisitView view, TelevisitModel model) {
    // A null presenter from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TelevisitPresenter get() {
    // The view is resolved before the model, so the fragment is fetched before any network or
    // context dependency.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
