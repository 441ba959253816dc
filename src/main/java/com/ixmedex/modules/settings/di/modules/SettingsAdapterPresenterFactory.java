/*
 * Builds the SubscriptionsPresenter by resolving a Context, an Application, the SettingsScreenView
 * and the SettingsAdapterModel. It then lets SettingsAdapterModule.providePresenter pick the
 * concrete presenter class. That choice reads the platform version, a payment status and the
 * session on every call. Two get() calls can therefore return different presenter types if that
 * state changes between them.
 */
package com.ixmedex.modules.settings.di.modules;

import android.app.Application;
import android.content.Context;

import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.view.SettingsScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsAdapterPresenterFactory implements Factory<SubscriptionsPresenter> {
  private final SettingsAdapterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SettingsScreenView> viewProvider;

  private final Provider<SettingsAdapterModel> modelProvider;

  public SettingsAdapterPresenterFactory(SettingsAdapterModule module,
      Provider<Context> contextProvider, Provider<Application> applicationProvider,
      Provider<SettingsScreenView> viewProvider, Provider<SettingsAdapterModel> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static SettingsAdapterPresenterFactory create(SettingsAdapterModule module,
      Provider<Context> contextProvider, Provider<Application> applicationProvider,
      Provider<SettingsScreenView> viewProvider, Provider<SettingsAdapterModel> modelProvider) {
    return new SettingsAdapterPresenterFactory(module, contextProvider, applicationProvider,
                viewProvider, modelProvider);
  }

  public static SubscriptionsPresenter proxyProvidePresenter(SettingsAdapterModule instance,
      Context context, Application application, SettingsScreenView view, SettingsAdapterModel model) {
    // The Application passed in must be a PatientAppApplication, because both presenter branches
    // cast it; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(context, application, view, model));
  }

  @Override
  public SubscriptionsPresenter get() {
    // Providers are resolved in argument order, context first and model last.
    return proxyProvidePresenter(module, contextProvider.get(), applicationProvider.get(),
                viewProvider.get(), modelProvider.get());
  }
}
