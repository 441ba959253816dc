/*
 * Supplies the booking screen's parts from one AppointmentFormFragment: a layout id chosen by
 * device type, a Retrofit-backed AppointmentApi, a BookAppointmentModel and an
 * AppointmentPresenterImpl over that model. LayoutIdFactory, ApiFactory, AppointmentModelFactory
 * and PresenterFactory each call one of these methods.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.appointment.api.AppointmentApi;
import com.ixmedex.modules.appointment.fragments.AppointmentFormFragment;
import com.ixmedex.modules.appointment.model.AppointmentPresenter;
import com.ixmedex.modules.appointment.model.impl.BookAppointmentModel;
import com.ixmedex.modules.appointment.presenter.impl.AppointmentPresenterImpl;
import com.ixmedex.modules.appointment.view.AppointmentBookingView;

import retrofit2.Retrofit;

public class ScheduleModule {

    private AppointmentFormFragment fragment;

    public ScheduleModule(AppointmentFormFragment fragment) {
        this.fragment = fragment;
    }

    int layoutId() {
        // The device type is checked on every call, so the result follows the context at call
        // time. fragment.getContext() is passed as it is and is null while the fragment is
        // detached.
        return DeviceInfo.isTablet(fragment.getContext()) ? LayoutIds.book_appointment_tablet
                : LayoutIds.book_appointment;
    }

    AppointmentApi createApi(Retrofit retrofit) {
        return retrofit.create(AppointmentApi.class);
    }

    AppointmentPresenter createModel(AppointmentApi api,
                                        ApiRequestHandler networkClient,
                                        PatientProfile patientProfile) {
        // The model is given the activity rather than the fragment, read when the model is
        // created.
        return new BookAppointmentModel(fragment.getActivity(), api, networkClient,
                patientProfile);
    }

    com.ixmedex.modules.appointment.presenter.AppointmentPresenter<AppointmentBookingView> createPresenter(
            AppointmentPresenter model) {
        // The presenter receives only the model here, and no view is passed at creation.
        return new AppointmentPresenterImpl(model);
    }
}
