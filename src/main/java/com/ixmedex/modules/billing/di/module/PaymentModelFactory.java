/*
 * Builds the BillingApiModel for the payment screen. It resolves a Retrofit instance, an
 * ApiRequestHandler, a DeviceInfo and a PatientProfile from providers and passes them to
 * PaymentModule.providePaymentModel, which wraps them in a PaymentModelImpl. Unlike the billing
 * list model, it takes no Context but does take the patient profile. create returns a factory
 * bound to the four providers, and providePaymentModel builds a model from values already
 * resolved.
 */
package com.ixmedex.modules.billing.di.module;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.billing.model.BillingApiModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PaymentModelFactory implements Factory<BillingApiModel> {
  private final PaymentModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> clientProvider;

  private final Provider<DeviceInfo> helperProvider;

  private final Provider<PatientProfile> profileProvider;

  public PaymentModelFactory(PaymentModule module, Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> clientProvider, Provider<DeviceInfo> helperProvider,
      Provider<PatientProfile> profileProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.helperProvider = helperProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public BillingApiModel get() {
    // All four providers are queried in parameter order on each call, and a new model is built
    // every time.
    return providePaymentModel(module, retrofitProvider.get(), clientProvider.get(), helperProvider.get(), profileProvider.get());
  }

  public static PaymentModelFactory create(PaymentModule module,
      Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> clientProvider,
      Provider<DeviceInfo> helperProvider, Provider<PatientProfile> profileProvider) {
    return new PaymentModelFactory(module, retrofitProvider, clientProvider, helperProvider, profileProvider);
  }

  public static BillingApiModel providePaymentModel(PaymentModule module, Retrofit retrofit,
      ApiRequestHandler client, DeviceInfo helper, PatientProfile profile) {
    // A null model raises a NullPointerException here rather than reaching the presenter factory.
    return  Preconditions.checkNotNullFromProvides(module.providePaymentModel(retrofit, client, helper, profile));
  }
}
