/*
 * Creates the EULA presenter through EulaFragmentModule.providePresenter, taking the CodeCheckView
 * and the ResultCallback from providers at each get. The module builds a new
 * CodeCheckPresenterImpl per call and nothing is kept here, so two get calls yield two presenters.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.model.ResultCallback;
import com.ixmedex.imscare.registration.presenter.EulaPresenter;
import com.ixmedex.imscare.registration.view.CodeCheckView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EulaPresenterFactory implements Factory<EulaPresenter> {
  private final EulaFragmentModule module;

  private final Provider<CodeCheckView> viewProvider;

  private final Provider<ResultCallback> loadCallbackProvider;

  public EulaPresenterFactory(EulaFragmentModule module,
      Provider<CodeCheckView> viewProvider,
      Provider<ResultCallback> loadCallbackProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.loadCallbackProvider = loadCallbackProvider;
  }

  public static EulaPresenterFactory create(EulaFragmentModule module,
      Provider<CodeCheckView> viewProvider,
      Provider<ResultCallback> loadCallbackProvider) {
    return new EulaPresenterFactory(module, viewProvider, loadCallbackProvider);
  }

  public static EulaPresenter proxyProvidePresenter(EulaFragmentModule instance, CodeCheckView view,
      ResultCallback loadCallback) {
    // A null presenter from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providePresenter(view, loadCallback), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EulaPresenter get() {
    // The view is resolved before the model, so a failing view provider stops the model from being
    // created.
    return proxyProvidePresenter(module, viewProvider.get(), loadCallbackProvider.get());
  }
}
