/*
 * Builds a LoginDobModel by pulling a context, a Retrofit instance and a network client from their
 * providers and passing them to the module. The providers are held rather than their values, so
 * nothing is resolved until get runs, and each get pulls all three afresh and asks the module for
 * a new model.
 */
package com.ixmedex.imscare.logindob.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.logindob.model.LoginDobModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoginDobModelFactory implements Factory<LoginDobModel> {
    private final LoginDobModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApiRequestHandler> networkClientProvider;

    public LoginDobModelFactory(LoginDobModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> networkClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.networkClientProvider = networkClientProvider;
    }

    public static LoginDobModelFactory create(LoginDobModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> networkClientProvider) {
        return new LoginDobModelFactory(module, contextProvider, retrofitProvider, networkClientProvider);
    }

    /**
     * Throws NullPointerException if the module returns null; the inputs themselves are not
     * checked here.
     */
    public static LoginDobModel provideLoginDobModel(LoginDobModule instance, Context context, Retrofit retrofit, ApiRequestHandler clientFactory) {
        return Preconditions.checkNotNull(instance.provideLoginDobModel(context, retrofit, clientFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginDobModel get() {
        // Arguments are evaluated left to right, so the context provider is consulted first, and a
        // missing context fails before Retrofit or the network client is requested.
        return provideLoginDobModel(module, contextProvider.get(), retrofitProvider.get(), networkClientProvider.get());
    }
}
