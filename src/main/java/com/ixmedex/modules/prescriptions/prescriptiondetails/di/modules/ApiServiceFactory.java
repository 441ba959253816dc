/*
 * Supplies the prescription API service by passing Retrofit from its provider to the module's
 * provideApiService. Results are not cached here; the component wraps this factory so that it runs
 * once per component.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules;

import com.ixmedex.modules.prescriptions.api.Prescription1020Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiServiceFactory implements Factory<Prescription1020Api> {
  private final PrescriptionDetailsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(PrescriptionDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Prescription1020Api get() {
    // Resolves Retrofit at call time, not when the factory is constructed.
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(PrescriptionDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static Prescription1020Api provideApiService(PrescriptionDetailsModule instance,
      Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here instead of reaching the model.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }
}
