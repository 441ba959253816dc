/*
 * Factory that builds the tabs interactor: get() pulls the context, Retrofit, API request handler
 * and device info from four providers in that order. It passes them with TabsModule to
 * createInteractor, which constructs a MessageTabsModelImpl. Because the context comes first, a
 * missing activity fails before any app-component reader is consulted.
 */
package com.ixmedex.modules.messages.di.module;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.messages.model.MessageTabInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TabModelProvider implements Factory<MessageTabInteractor> {
  private final TabsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> apiRequestHandlerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public TabModelProvider(
      TabsModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> apiRequestHandlerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.apiRequestHandlerProvider = apiRequestHandlerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static TabModelProvider create(
      TabsModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> apiRequestHandlerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new TabModelProvider(
        module, contextProvider, retrofitProvider, apiRequestHandlerProvider, deviceInfoProvider);
  }

  public static MessageTabInteractor provideTabInteractor(
      TabsModule instance,
      Context context,
      Retrofit retrofit,
      ApiRequestHandler apiRequestHandler,
      DeviceInfo deviceInfo) {
    // A null interactor from the module is turned into an exception by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        instance.createInteractor(context, retrofit, apiRequestHandler, deviceInfo));
  }

  @Override
  public MessageTabInteractor get() {
    // Each get() builds a new interactor; TabsComponent caches the first one with DoubleCheck, so
    // later requests reuse it and do not read the four providers again.
    return provideTabInteractor(
        module,
        contextProvider.get(),
        retrofitProvider.get(),
        apiRequestHandlerProvider.get(),
        deviceInfoProvider.get());
  }
}
