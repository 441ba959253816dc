/*
 * Produces the NotificationApi by having the module create a Retrofit service from the Retrofit in
 * the given provider. Each get reads the provider and builds a new service. A null result from
 * provideApi becomes a NullPointerException through checkNotNullFromProvides.
 */
package com.ixmedex.modules.notification.di.modules;

import com.ixmedex.modules.notification.api.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiFactory implements Factory<NotificationApi> {
    private final NotificationModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiFactory(NotificationModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiFactory create(NotificationModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiFactory(module, retrofitProvider);
    }

    /**
     * Takes an already resolved Retrofit, so a caller can skip the provider and keep the same null
     * check.
     */
    public static NotificationApi proxyProvideApi(NotificationModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
    }

    @Override
    public NotificationApi get() {
        return proxyProvideApi(module, retrofitProvider.get());
    }
}
