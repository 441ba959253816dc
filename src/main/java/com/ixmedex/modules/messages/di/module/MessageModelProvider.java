/*
 * Factory that builds the message list interactor: get() reads Retrofit, the API request handler
 * and device info from three providers, in that order. It passes them with ListModule to
 * createModel, which constructs a MessageListModelImpl. The providers are held by reference, so
 * each get() reads them afresh.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.messages.model.MessageInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MessageModelProvider implements Factory<MessageInteractor> {
  private final ListModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> apiRequestHandlerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public MessageModelProvider(
      ListModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> apiRequestHandlerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.apiRequestHandlerProvider = apiRequestHandlerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MessageModelProvider create(
      ListModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiRequestHandler> apiRequestHandlerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new MessageModelProvider(
        module, retrofitProvider, apiRequestHandlerProvider, deviceInfoProvider);
  }

  public static MessageInteractor provideMessageModel(
      ListModule instance, Retrofit retrofit, ApiRequestHandler apiRequestHandler, DeviceInfo deviceInfo) {
    // Throws via checkNotNullFromProvides if createModel returns null, so callers never receive a
    // null interactor.
    return Preconditions.checkNotNullFromProvides(instance.createModel(retrofit, apiRequestHandler, deviceInfo));
  }

  @Override
  public MessageInteractor get() {
    // In ListComponent each of the three providers reads the app component, but the DoubleCheck
    // around this factory limits that to the first get().
    return provideMessageModel(
        module, retrofitProvider.get(), apiRequestHandlerProvider.get(), deviceInfoProvider.get());
  }
}
