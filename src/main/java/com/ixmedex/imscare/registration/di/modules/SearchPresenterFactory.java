/*
 * Creates the search result presenter through RegistrationSearchResultModule.providePresenter,
 * reading the view and the model from providers on every get. The module returns a new
 * TermsPresenterImpl on each call and this factory keeps none, so repeated gets yield separate
 * presenters, each with the model the model provider returned at that moment.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.model.EulaPresenter;
import com.ixmedex.imscare.registration.presenter.RegistrationSearchResultPresenter;
import com.ixmedex.imscare.registration.view.RegistrationSearchResultView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<RegistrationSearchResultPresenter> {
  private final RegistrationSearchResultModule module;

  private final Provider<RegistrationSearchResultView> viewProvider;

  private final Provider<EulaPresenter> registrationModelProvider;

  public SearchPresenterFactory(RegistrationSearchResultModule module,
      Provider<RegistrationSearchResultView> viewProvider,
      Provider<EulaPresenter> registrationModelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.registrationModelProvider = registrationModelProvider;
  }

  public static SearchPresenterFactory create(RegistrationSearchResultModule module,
      Provider<RegistrationSearchResultView> viewProvider,
      Provider<EulaPresenter> registrationModelProvider) {
    return new SearchPresenterFactory(module, viewProvider, registrationModelProvider);
  }

  public static RegistrationSearchResultPresenter proxyProvidePresenter(
      RegistrationSearchResultModule instance, RegistrationSearchResultView view,
      EulaPresenter registrationModel) {
    // A null presenter from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providePresenter(view, registrationModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegistrationSearchResultPresenter get() {
    // The view is resolved first, so if the view provider throws, no model is built.
    return proxyProvidePresenter(module, viewProvider.get(), registrationModelProvider.get());
  }
}
