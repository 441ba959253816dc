/*
 * Builds the SmsPresenter by resolving the SettingsErrorView and the AltSettingsModel from their
 * providers and passing both to AltSettingsModule.providePresenter. On every get() the view
 * provider is called before the model provider. The module creates a new SmsPresenterImpl each
 * time, so two get() calls never share a presenter.
 */
package com.ixmedex.modules.settings.di.modules;

import com.ixmedex.modules.settings.model.AltSettingsModel;
import com.ixmedex.modules.settings.presenter.SmsPresenter;
import com.ixmedex.modules.settings.view.SettingsErrorView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AltSettingsPresenterFactory implements Factory<SmsPresenter> {
  private final AltSettingsModule module;

  private final Provider<SettingsErrorView> viewProvider;

  private final Provider<AltSettingsModel> modelProvider;

  public AltSettingsPresenterFactory(AltSettingsModule module,
      Provider<SettingsErrorView> viewProvider, Provider<AltSettingsModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static AltSettingsPresenterFactory create(AltSettingsModule module,
      Provider<SettingsErrorView> viewProvider, Provider<AltSettingsModel> modelProvider) {
    return new AltSettingsPresenterFactory(module, viewProvider, modelProvider);
  }

  public static SmsPresenter proxyProvidePresenter(AltSettingsModule instance,
      SettingsErrorView view, AltSettingsModel model) {
    // A null from the module becomes a NullPointerException here, rather than a later failure
    // wherever the presenter is used.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }

  @Override
  public SmsPresenter get() {
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
