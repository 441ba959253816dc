/*
 * Builds the EmailPresenter by resolving the SettingsMessageView and the SettingsModel from their
 * providers and passing both to SettingsModule.providePresenter. The module creates a new
 * EmailPresenterImpl each time. The view is resolved before the model on every get().
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.model.SettingsModel;
import com.ixmedex.modules.settings.presenter.EmailPresenter;
import com.ixmedex.modules.settings.view.SettingsMessageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<EmailPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsMessageView> viewProvider;

  private final Provider<SettingsModel> modelProvider;

  public SettingsPresenterFactory(SettingsModule module, Provider<SettingsMessageView> viewProvider,
      Provider<SettingsModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static SettingsPresenterFactory create(SettingsModule module,
      Provider<SettingsMessageView> viewProvider, Provider<SettingsModel> modelProvider) {
    return new SettingsPresenterFactory(module, viewProvider, modelProvider);
  }

  public static EmailPresenter proxyProvidePresenter(SettingsModule instance,
      SettingsMessageView view, SettingsModel model) {
    // Throws NullPointerException if the module returns null, so an injected presenter is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }

  @Override
  public EmailPresenter get() {
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
