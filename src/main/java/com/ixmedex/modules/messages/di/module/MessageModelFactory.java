/*
 * Supplies a MessageSendInteractor to Dagger from three providers: a Retrofit instance, an
 * ApiRequestHandler and DeviceInfo. Their values are passed to MessagesModule.provideMessageModel,
 * which wraps them in a new SendMessageModelImpl, so every get() builds a new interactor. The
 * static provideMessageModel holds the real work, and get() only resolves the providers and calls
 * it.
 */
package com.ixmedex.modules.messages.di.module;

import retrofit2.Retrofit;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.messages.model.MessageSendInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessageModelFactory implements Factory<MessageSendInteractor> {
    private final MessagesModule module;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApiRequestHandler> handlerProvider;

    private final Provider<DeviceInfo> deviceInfoProvider;

    public MessageModelFactory(MessagesModule module, Provider<Retrofit> retrofitProvider,
        Provider<ApiRequestHandler> handlerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.handlerProvider = handlerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Same as the constructor; the three providers are stored without being resolved until get().
     */
    public static MessageModelFactory create(MessagesModule module, Provider<Retrofit> retrofitProvider,
        Provider<ApiRequestHandler> handlerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        return new MessageModelFactory(module, retrofitProvider, handlerProvider, deviceInfoProvider);
    }

    /**
     * Static form for callers that already hold resolved arguments. The module's result passes
     * through Preconditions.checkNotNullFromProvides, unlike the int layout id in LayoutIdFactory.
     */
    public static MessageSendInteractor provideMessageModel(MessagesModule instance, Retrofit retrofit,
        ApiRequestHandler apiRequestHandler, DeviceInfo deviceInfo) {
        return Preconditions.checkNotNullFromProvides(instance.provideMessageModel(retrofit, apiRequestHandler, deviceInfo));
    }

    @Override
    public MessageSendInteractor get() {
        // Providers are resolved in argument order on each call: Retrofit, then the request
        // handler, then device info.
        return provideMessageModel(module, retrofitProvider.get(), handlerProvider.get(), deviceInfoProvider.get());
    }
}
