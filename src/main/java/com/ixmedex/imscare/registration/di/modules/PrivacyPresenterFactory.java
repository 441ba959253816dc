/*
 * Creates the privacy presenter through PrivacyFragmentModule.providePresenter, reading the view
 * and the model from providers at each get. Since the module builds a new
 * PrivacyPolicyPresenterImpl per call, two get calls give two presenters, each with whatever model
 * the model provider returned at that time.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.model.PrivacyPolicyPresenter;
import com.ixmedex.imscare.registration.presenter.PrivacyPresenter;
import com.ixmedex.imscare.registration.view.PrivacyPolicyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrivacyPresenterFactory implements Factory<PrivacyPresenter> {
  private final PrivacyFragmentModule module;

  private final Provider<PrivacyPolicyView> viewProvider;

  private final Provider<PrivacyPolicyPresenter> modelProvider;

  public PrivacyPresenterFactory(PrivacyFragmentModule module,
      Provider<PrivacyPolicyView> viewProvider,
      Provider<PrivacyPolicyPresenter> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static PrivacyPresenterFactory create(PrivacyFragmentModule module,
      Provider<PrivacyPolicyView> viewProvider,
      Provider<PrivacyPolicyPresenter> modelProvider) {
    return new PrivacyPresenterFactory(module, viewProvider, modelProvider);
  }

  public static PrivacyPresenter proxyProvidePresenter(PrivacyFragmentModule instance,
      PrivacyPolicyView view, PrivacyPolicyPresenter model) {
    // A null presenter from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providePresenter(view, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrivacyPresenter get() {
    // The view is resolved first, so if the view provider fails, no model is built.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
