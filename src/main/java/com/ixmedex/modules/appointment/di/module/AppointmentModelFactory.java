/*
 * Builds the booking model, typed as model.AppointmentPresenter. It collects an AppointmentApi, an
 * ApiRequestHandler and a PatientProfile from three providers and passes them to
 * ScheduleModule.createModel, which creates a BookAppointmentModel over the fragment's activity.
 * The constructor and create() only store references, and nothing is resolved until get(). Every
 * get() reads all three providers again and gets a new model from the module.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.appointment.api.AppointmentApi;
import com.ixmedex.modules.appointment.model.AppointmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppointmentModelFactory implements Factory<AppointmentPresenter> {
    private final ScheduleModule module;

    private final Provider<AppointmentApi> apiProvider;

    private final Provider<ApiRequestHandler> requestHandlerProvider;

    private final Provider<PatientProfile> patientProfileProvider;

    public AppointmentModelFactory(ScheduleModule module,
                                   Provider<AppointmentApi> apiProvider,
                                   Provider<ApiRequestHandler> requestHandlerProvider, Provider<PatientProfile> patientProfileProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.patientProfileProvider = patientProfileProvider;

    }

    public static AppointmentModelFactory create(
            ScheduleModule module,
            Provider<AppointmentApi> apiProvider,
            Provider<ApiRequestHandler> requestHandlerProvider,
            Provider<PatientProfile> patientProfileProvider) {
        return new AppointmentModelFactory(module, apiProvider, requestHandlerProvider,
                patientProfileProvider);
    }

    /**
     * Static form used by get() and callable directly. The module result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AppointmentPresenter provideModel(ScheduleModule instance,
                                                       AppointmentApi api,
                                                       ApiRequestHandler networkClient,
                                                       PatientProfile patientProfile) {
        return Preconditions.checkNotNullFromProvides(
                instance.createModel(api, networkClient, patientProfile));
    }

    @Override
    public AppointmentPresenter get() {
        // The providers are read in parameter order: API, then request handler, then patient
        // profile. If one throws, the ones after it are never read.
        return provideModel(module, apiProvider.get(), requestHandlerProvider.get(),
                patientProfileProvider.get());
    }
}
