/*
 * Builds a PrescriptionModel by resolving the context, Retrofit and network client providers and
 * passing the results to PrescriptionModule.provideModel. It holds providers rather than values,
 * so nothing is resolved until get is called, and each get resolves them again unless the
 * providers passed in cache. The static provideModel serves callers that already hold the three
 * values; it throws NullPointerException if the module returns null, so a model that resolves is
 * never null.
 */
package com.ixmedex.modules.prescriptions.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ModelProvider implements Factory<PrescriptionModel> {
    private final PrescriptionModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApiRequestHandler> networkClientProvider;

    public ModelProvider(
            PrescriptionModule module,
            Provider<Context> contextProvider,
            Provider<Retrofit> retrofitProvider,
            Provider<ApiRequestHandler> networkClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.networkClientProvider = networkClientProvider;
    }

    public static ModelProvider create(
            PrescriptionModule module,
            Provider<Context> contextProvider,
            Provider<Retrofit> retrofitProvider,
            Provider<ApiRequestHandler> networkClientProvider) {
        return new ModelProvider(module, contextProvider, retrofitProvider, networkClientProvider);
    }

    public static PrescriptionModel provideModel(
            PrescriptionModule instance,
            Context context,
            Retrofit retrofit,
            ApiRequestHandler apiRequestHandler) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(context, retrofit, apiRequestHandler));
    }

    @Override
    public PrescriptionModel get() {
        // The providers are called in argument order, context, then Retrofit, then network client;
        // an exception from any of them stops the model from being built.
        return provideModel(
                this.module,
                this.contextProvider.get(),
                this.retrofitProvider.get(),
                this.networkClientProvider.get());
    }
}
