/*
 * Builds the list screen's AppointmentListLoader by reading a Context, a Retrofit, an
 * ApiRequestHandler and a DeviceInfo from four providers. It passes them to
 * AppointmentListModule.createModel, which returns a new AppointmentManagerModel. The constructor
 * and create() only store the providers, and all four are resolved in get(), in parameter order,
 * every time it runs. A null model from the module is rejected with NullPointerException.
 */
package com.ixmedex.modules.appointment.di.module;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.appointment.model.AppointmentListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ListModelFactory implements Factory<AppointmentListLoader> {
    private final AppointmentListModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApiRequestHandler> networkProvider;

    private final Provider<DeviceInfo> utilsProvider;

    public ListModelFactory(AppointmentListModule module,
                            Provider<Context> contextProvider,
                            Provider<Retrofit> retrofitProvider,
                            Provider<ApiRequestHandler> networkProvider,
                            Provider<DeviceInfo> utilsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.networkProvider = networkProvider;
        this.utilsProvider = utilsProvider;
    }

    public static ListModelFactory create(AppointmentListModule module,
                                          Provider<Context> contextProvider,
                                          Provider<Retrofit> retrofitProvider,
                                          Provider<ApiRequestHandler> networkProvider,
                                          Provider<DeviceInfo> utilsProvider) {
        return new ListModelFactory(module, contextProvider, retrofitProvider, networkProvider,
                utilsProvider);
    }

    public static AppointmentListLoader provideModel(
            AppointmentListModule instance, Context context, Retrofit retrofit,
            ApiRequestHandler networkClient, DeviceInfo utils) {
        return Preconditions.checkNotNullFromProvides(instance.createModel(context, retrofit, networkClient, utils));
    }

    @Override
    public AppointmentListLoader get() {
        // Each get() creates a new model, so a shared model needs a memoizing wrapper around this
        // factory. If one provider throws, the ones after it are not read.
        return provideModel(module, contextProvider.get(), retrofitProvider.get(),
                networkProvider.get(), utilsProvider.get());
    }
}
