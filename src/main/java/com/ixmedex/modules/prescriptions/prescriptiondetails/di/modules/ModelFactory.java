/*
 * Creates the prescription details model by asking the module to combine a Context, the
 * prescription API service and the shared network client. Each get() resolves all three providers
 * and builds a new model. The component wraps this factory in a cached provider, so in practice
 * one model exists per component. A null from the module is rejected with a NullPointerException.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.prescriptions.api.Prescription1020Api;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelFactory implements Factory<PrescriptionDetailsModel> {
  private final PrescriptionDetailsModule module;

  // Providers are stored instead of values so dependencies are created only when a model is
  // requested.
  private final Provider<Context> contextProvider;

  private final Provider<Prescription1020Api> apiServiceProvider;

  private final Provider<ApiRequestHandler> networkClientProvider;

  public ModelFactory(PrescriptionDetailsModule module, Provider<Context> contextProvider,
      Provider<Prescription1020Api> apiServiceProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public PrescriptionDetailsModel get() {
    // The argument order must match provideModel: context, then API service, then network client.
    return provideModel(module, contextProvider.get(), apiServiceProvider.get(), networkClientProvider.get());
  }

  public static ModelFactory create(PrescriptionDetailsModule module,
      Provider<Context> contextProvider, Provider<Prescription1020Api> apiServiceProvider,
      Provider<ApiRequestHandler> networkClientProvider) {
    return new ModelFactory(module, contextProvider, apiServiceProvider, networkClientProvider);
  }

  public static PrescriptionDetailsModel provideModel(PrescriptionDetailsModule instance,
      Context context, Prescription1020Api apiService, ApiRequestHandler client) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(context, apiService, client));
  }
}
