/*
 * Creates the prescription details presenter from the model through the module and rejects a null
 * result. The model is pulled from its provider only when get() runs, and the component caches
 * what this factory returns.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules;

import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModel;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.PrescriptionDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PresenterFactory implements Factory<PrescriptionDetailsPresenter> {
  private final PrescriptionDetailsModule module;

  private final Provider<PrescriptionDetailsModel> modelProvider;

  public PresenterFactory(PrescriptionDetailsModule module,
      Provider<PrescriptionDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PrescriptionDetailsPresenter get() {
    // Requesting the model here is what triggers creation of the model, context and API service on
    // the first injection.
    return providePresenter(module, modelProvider.get());
  }

  public static PresenterFactory create(PrescriptionDetailsModule module,
      Provider<PrescriptionDetailsModel> modelProvider) {
    return new PresenterFactory(module, modelProvider);
  }

  public static PrescriptionDetailsPresenter providePresenter(PrescriptionDetailsModule instance,
      PrescriptionDetailsModel model) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(model));
  }
}
