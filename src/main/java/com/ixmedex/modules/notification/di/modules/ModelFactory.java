/*
 * Builds a NotificationModel through the module from a context, the notification API and the
 * network request handler. Each get reads all three providers and calls provideModel again, so
 * every call returns a new model unless the caller wraps this factory. The notification component
 * does wrap it, in DoubleCheck. A null model fails with NullPointerException.
 */
package com.ixmedex.modules.notification.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.notification.mvp.models.NotificationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelFactory implements Factory<NotificationModel> {
    private final NotificationModule module;

    private final Provider<Context> contextProvider;

    private final Provider<NotificationApi> apiProvider;

    private final Provider<ApiRequestHandler> networkProvider;

    public ModelFactory(NotificationModule module, Provider<Context> contextProvider,
                        Provider<NotificationApi> apiProvider, Provider<ApiRequestHandler> networkProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.networkProvider = networkProvider;
    }

    public static ModelFactory create(NotificationModule module, Provider<Context> contextProvider,
                                      Provider<NotificationApi> apiProvider, Provider<ApiRequestHandler> networkProvider) {
        return new ModelFactory(module, contextProvider, apiProvider, networkProvider);
    }

    /**
     * Takes values that are already resolved, so a caller holding them gets the same null check
     * without any providers.
     */
    public static NotificationModel proxyProvideModel(NotificationModule instance, Context context,
                                                      NotificationApi api, ApiRequestHandler networkManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(context, api, networkManager));
    }

    @Override
    public NotificationModel get() {
        // The providers run in argument order: context, then API, then network client. An
        // exception from the context provider stops the later ones from running.
        return proxyProvideModel(module, contextProvider.get(), apiProvider.get(), networkProvider.get());
    }
}
