/*
 * Supplies the appointment home screen's parts from one AppointmentFragment: the fragment itself
 * as the view, its activity as the Context, a fixed layout id, a new AppointmentListModel and a
 * new AppointmentListPresenterImpl. ContextFactory reads getContext(), and
 * DaggerAppointmentComponent hands this module to its factories.
 */
package com.ixmedex.modules.appointment.di.module;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment;
import com.ixmedex.modules.appointment.model.impl.AppointmentListModel;
import com.ixmedex.modules.appointment.presenter.impl.AppointmentListPresenterImpl;
import com.ixmedex.modules.appointment.view.AppointmentHomeView;

import retrofit2.Retrofit;

public class AppointmentFragmentModule {

    private AppointmentFragment fragment;

    public AppointmentFragmentModule(AppointmentFragment fragment) {
        this.fragment = fragment;
    }

    AppointmentHomeView getView() {
        return fragment;
    }

    Context getContext() {
        // getActivity() returns null while the fragment is not attached, and ContextFactory's null
        // check then throws.
        return fragment.getActivity();
    }

    int layoutId() {
        return LayoutIds.fragment_appointment;
    }

    AppointmentListModel createModel(Context context, Retrofit retrofit,
                                     ApiRequestHandler networkClient,
                                     DeviceInfo utils) {
        // Each call builds a new model. Sharing a model depends only on the caller memoizing it.
        return new AppointmentListModel(context, retrofit, networkClient, utils);
    }

    com.ixmedex.modules.appointment.presenter.AppointmentListPresenter createPresenter(
            AppointmentHomeView view, AppointmentListModel model) {
        return new AppointmentListPresenterImpl(view, model);
    }
}
