package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.presenter.PaymentPresenter;
import com.ixmedex.modules.openedge.view.OEPaymentOptionsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class OpenEdgePresenterFactory implements Factory<PaymentPresenter> {
  private final OEPaymentModule module;

  private final Provider<OEPaymentOptionsView> viewProvider;

  private final Provider<com.ixmedex.modules.openedge.model.PaymentPresenter> modelProvider;

  public OpenEdgePresenterFactory(
      OEPaymentModule module,
      Provider<OEPaymentOptionsView> viewProvider,
      Provider<com.ixmedex.modules.openedge.model.PaymentPresenter> modelProvider) {

    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  /** Helps Dagger to resolve the dependency. */
  public static OpenEdgePresenterFactory create(
      OEPaymentModule module,
      Provider<OEPaymentOptionsView> viewProvider,
      Provider<com.ixmedex.modules.openedge.model.PaymentPresenter> modelProvider) {
    return new OpenEdgePresenterFactory(module, viewProvider, modelProvider);
  }

  /**
   * Obtains instance of PaymentPresenter. Actual place which is responsible for Object
   * initialisation.
   */
  public static PaymentPresenter providePresenter(
      OEPaymentModule instance, OEPaymentOptionsView viewProvider, com.ixmedex.modules.openedge.model.PaymentPresenter modelProvider) {
    // Despite their names, viewProvider and modelProvider here are already-resolved instances. The
    // module builds the presenter from them.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(viewProvider, modelProvider));
  }

  /**
   * Obtains an instance of PaymentPresenter.
   *
   * @return an instance of PaymentPresenter.
   */
  @Override
  public PaymentPresenter get() {
    // Resolves the view before the model. Each is fetched from its provider on every get(), so any
    // reuse depends on the providers passed in.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }
}
