package com.ixmedex.modules.prescriptions.pharmacy.di.modules;

import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModel;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.PharmacyPresenter;

import dagger.internal.Preconditions;

/**
 * The type Presenter factory.
 */
public final class PresenterFactory implements dagger.internal.Factory<PharmacyPresenter> {
  /**
   * Builds a PharmacyPresenter around the model obtained from modelProvider.
   */
  private final PharmacyModule module;

  private final javax.inject.Provider<PharmacyModel> modelProvider;

  /**
   * Instantiates a new Presenter factory.
   *
   * @param module        the module
   * @param modelProvider the model provider
   */
  public PresenterFactory(PharmacyModule module, javax.inject.Provider<PharmacyModel> modelProvider) {
    // Stores the provider without calling it, so the model is not built until get().
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PharmacyPresenter get() {
    // A model is requested on each call. Whether presenters share one model depends on the
    // provider passed in.
    return proxyProvidePresenter(module, modelProvider.get());
  }

  /**
   * Create presenter factory.
   *
   * @param module        the module
   * @param modelProvider the model provider
   * @return the presenter factory
   */
  public static PresenterFactory create(PharmacyModule module,
                                        javax.inject.Provider<PharmacyModel> modelProvider) {
    return new PresenterFactory(module, modelProvider);
  }

  /**
   * Proxy provide presenter base presenter.
   *
   * @param instance the instance
   * @param model    the model
   * @return the base presenter
   */
  public static PharmacyPresenter proxyProvidePresenter(PharmacyModule instance,
                                                        PharmacyModel model) {
    // The module builds a new PharmacyPresenterImpl for each call.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(model));
  }
}
