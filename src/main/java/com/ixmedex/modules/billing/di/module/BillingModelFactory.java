/*
 * Builds the BillingListModel from four providers: a Context, a Retrofit instance, an
 * ApiRequestHandler and a DeviceInfo. It hands them to BillingModule.provideBillingModel, which
 * wraps them in a BillingModelImpl. create returns a factory bound to the providers, while
 * provideBillingModel builds a model from values already in hand.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.billing.model.BillingListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BillingModelFactory implements Factory<BillingListModel> {
  private final BillingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> clientProvider;

  private final Provider<DeviceInfo> utilsProvider;

  public BillingModelFactory(BillingModule module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> clientProvider,
      Provider<DeviceInfo> utilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public BillingListModel get() {
    // All four providers are queried in parameter order on each call, and the module constructs a
    // new BillingModelImpl every time.
    return provideBillingModel(module, contextProvider.get(), retrofitProvider.get(), clientProvider.get(), utilsProvider.get());
  }

  public static BillingModelFactory create(BillingModule module,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> clientProvider, Provider<DeviceInfo> utilsProvider) {
    return new BillingModelFactory(module, contextProvider, retrofitProvider, clientProvider, utilsProvider);
  }

  public static BillingListModel provideBillingModel(BillingModule module, Context context,
      Retrofit retrofit, ApiRequestHandler client, DeviceInfo utils) {
    // A null model is reported as a NullPointerException rather than returned to the caller.
    return  Preconditions.checkNotNullFromProvides(module.provideBillingModel(context, retrofit, client, utils));
  }
}
