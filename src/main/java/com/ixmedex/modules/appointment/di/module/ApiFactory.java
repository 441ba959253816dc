/*
 * Supplies an AppointmentApi by taking a Retrofit from its provider and handing it to
 * ScheduleModule.createApi, which calls retrofit.create for the interface. Every get() fetches a
 * Retrofit and builds a new API object, while the static provideApi takes a Retrofit directly.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.api.AppointmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiFactory implements Factory<AppointmentApi> {
    private final ScheduleModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiFactory(ScheduleModule module,
                      Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiFactory create(ScheduleModule module,
                                    Provider<Retrofit> retrofitProvider) {
        return new ApiFactory(module, retrofitProvider);
    }

    public static AppointmentApi provideApi(ScheduleModule instance,
                                            Retrofit retrofit) {
        // A null from createApi throws NullPointerException here instead of reaching the booking
        // model.
        return Preconditions.checkNotNullFromProvides(instance.createApi(retrofit));
    }

    @Override
    public AppointmentApi get() {
        return provideApi(module, retrofitProvider.get());
    }
}
