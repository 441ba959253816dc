/*
 * Supplies an AppointmentListModel by asking AppointmentFragmentModule.createModel for it, with a
 * Context, Retrofit, ApiRequestHandler and DeviceInfo as inputs. get() pulls one value from each
 * of the four providers and passes them, with the module, to the static proxyProvideModel, which
 * does the null check. create takes the same arguments as the constructor and is an alternative
 * way to get a factory. Nothing is cached here, so every get() goes back to the module.
 */
package com.ixmedex.modules.appointment.di.module;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.appointment.model.impl.AppointmentListModel;

import retrofit2.Retrofit;

public final class AppointmentListModelFactory implements dagger.internal.Factory<AppointmentListModel> {
    /**
     * The module whose createModel does the construction; it is held for the factory's whole
     * lifetime and used on every get().
     */
    private final AppointmentFragmentModule module;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Retrofit> retrofitProvider;
    private final javax.inject.Provider<ApiRequestHandler> networkProvider;
    private final javax.inject.Provider<DeviceInfo> utilsProvider;

    public AppointmentListModelFactory(AppointmentFragmentModule module,
                                    javax.inject.Provider<Context> contextProvider,
                                    javax.inject.Provider<Retrofit> retrofitProvider,
                                    javax.inject.Provider<ApiRequestHandler> networkProvider,
                                    javax.inject.Provider<DeviceInfo> utilsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.networkProvider = networkProvider;
        this.utilsProvider = utilsProvider;
    }

    /**
     * Static counterpart of the constructor; a component can wire the factory through this without
     * calling new.
     */
    public static AppointmentListModelFactory create(AppointmentFragmentModule module,
                                                  javax.inject.Provider<Context> contextProvider,
                                                  javax.inject.Provider<Retrofit> retrofitProvider,
                                                  javax.inject.Provider<ApiRequestHandler> networkProvider,
                                                  javax.inject.Provider<DeviceInfo> utilsProvider) {
        return new AppointmentListModelFactory(module, contextProvider, retrofitProvider,
                networkProvider, utilsProvider);
    }

    /**
     * Builds the model from values that are already resolved, so a caller can skip the providers.
     * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AppointmentListModel proxyProvideModel(AppointmentFragmentModule module,
                                                         Context context,
                                                         Retrofit retrofit,
                                                         ApiRequestHandler client,
                                                         DeviceInfo deviceInfo) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createModel(context, retrofit, client, deviceInfo));
    }

    @Override
    public AppointmentListModel get() {
        // Each call reads every provider once, in parameter order (context, retrofit, network
        // client, device info), and passes the values straight through.
        return proxyProvideModel(module, contextProvider.get(), retrofitProvider.get(),
                networkProvider.get(), utilsProvider.get());
    }
}
