/*
 * Creates the activity presenter through RegistrationActivityModule.providePresenter, resolving
 * the DetailsView and the EulaLoadCallback from providers at every get. The module builds a new
 * DetailsPresenterImpl each time and nothing is kept here, so repeated gets give separate
 * presenters.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.model.EulaLoadCallback;
import com.ixmedex.imscare.registration.presenter.DetailsPresenter;
import com.ixmedex.imscare.registration.view.DetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationActivityPresenterFactory implements Factory<DetailsPresenter> {
  private final RegistrationActivityModule module;

  private final Provider<DetailsView> viewProvider;

  private final Provider<EulaLoadCallback> loadCallbackProvider;

  public RegistrationActivityPresenterFactory(RegistrationActivityModule module,
      Provider<DetailsView> viewProvider,
      Provider<EulaLoadCallback> loadCallbackProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.loadCallbackProvider = loadCallbackProvider;
  }

  public static RegistrationActivityPresenterFactory create(RegistrationActivityModule module,
      Provider<DetailsView> viewProvider,
      Provider<EulaLoadCallback> loadCallbackProvider) {
    return new RegistrationActivityPresenterFactory(module, viewProvider, loadCallbackProvider);
  }

  public static DetailsPresenter proxyProvidePresenter(RegistrationActivityModule instance,
      DetailsView view, EulaLoadCallback loadCallback) {
    // A null presenter from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providePresenter(view, loadCallback), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DetailsPresenter get() {
    // The view provider runs first, so a context that is not a DetailsView throws
    // ClassCastException before any model is built.
    return proxyProvidePresenter(module, viewProvider.get(), loadCallbackProvider.get());
  }
}
