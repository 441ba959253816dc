/*
 * Supplies the appointment list screen's parts from one AppointmentListFragment: the fragment as
 * AppointmentListView, its activity as Context, an AppointmentManagerModel as the
 * AppointmentListLoader and an InteractionPresenterImpl. For each of the future, past and
 * requested categories it also supplies an empty list, an item layout id and a recycler adapter.
 * In this package each factory wraps one of these methods, and each adapter factory pairs a layout
 * id provider with a list provider for its category. Each adapter is built over the list it is
 * given, with the fragment as its first argument.
 */
package com.ixmedex.modules.appointment.di.module;

import android.content.Context;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.appointment.adapter.AppointmentAdapter;
import com.ixmedex.modules.appointment.adapter.PastAppointmentAdapter;
import com.ixmedex.modules.appointment.adapter.RequestedAppointmentAdapter;
import com.ixmedex.modules.appointment.fragments.AppointmentListFragment;
import com.ixmedex.modules.appointment.model.AppointmentListLoader;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.PastDataModel;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.RequestedDataModel;
import com.ixmedex.modules.appointment.model.impl.AppointmentManagerModel;
import com.ixmedex.modules.appointment.presenter.InteractionPresenter;
import com.ixmedex.modules.appointment.presenter.impl.InteractionPresenterImpl;
import com.ixmedex.modules.appointment.view.AppointmentListView;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class AppointmentListModule {

    /**
     * The one fragment behind getView(), getContext() and every adapter built here.
     */
    private AppointmentListFragment fragment;

    public AppointmentListModule(AppointmentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a separate empty list, which FutureListFactory passes on as it is.
     */
    ArrayList<FutureDataModel> newFutureList() {
        return new ArrayList<>();
    }

    // The adapters always use their fixed item layout; the injected layoutId is not used.
    BaseRecyclerAdapter createFutureAdapter(int layoutId,
                                            ArrayList<FutureDataModel> items) {
        try {
            // getActivity() is passed as the adapter's context and is null if the fragment is not
            // yet attached.
            return new AppointmentAdapter(fragment, fragment.getActivity(), LayoutIds.item_future_appointment, items,
                    null);
        } catch (InvalidResourceIdException exception) {
            // The stack trace is printed and null is returned. FutureAdapterFactory's
            // checkNotNullFromProvides then turns that null into a NullPointerException.
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * This is the same id that createFutureAdapter hard-codes, so the injected value and the
     * adapter's layout agree.
     */
    int futureLayoutId() {
        return LayoutIds.item_future_appointment;
    }

    ArrayList<PastDataModel> newPastList() {
        return new ArrayList<>();
    }

    /**
     * Same shape as createFutureAdapter, for past appointments. A null return here is likewise
     * rejected by PastAdapterFactory.
     */
    BaseRecyclerAdapter createPastAdapter(int layoutId,
                                          ArrayList<PastDataModel> items) {
        try {
            return new PastAppointmentAdapter(fragment, fragment.getActivity(), LayoutIds.item_past_appointment, items,
                    null);
        } catch (InvalidResourceIdException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new AppointmentManagerModel typed as the AppointmentListLoader interface, so the
     * presenter depends only on that interface.
     */
    AppointmentListLoader createModel(Context context, Retrofit retrofit,
                                      ApiRequestHandler networkClient,
                                      DeviceInfo utils) {
        return new AppointmentManagerModel(context, retrofit, networkClient, utils);
    }

    /**
     * The layout for the list screen itself, separate from the three per-item layouts.
     */
    int listLayoutId() {
        return LayoutIds.appointment_list;
    }

    /**
     * Same shape as the other adapters, for requested appointments. A null return is rejected by
     * RequestedAdapterFactory.
     */
    BaseRecyclerAdapter createRequestedAdapter(int layoutId,
                                               ArrayList<RequestedDataModel> items) {
        try {
            return new RequestedAppointmentAdapter(fragment, fragment.getActivity(), LayoutIds.item_requested_appointment,
                    items, null);
        } catch (InvalidResourceIdException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    int pastLayoutId() {
        return LayoutIds.item_past_appointment;
    }

    ArrayList<RequestedDataModel> newRequestedList() {
        return new ArrayList<>();
    }

    int requestedLayoutId() {
        return LayoutIds.item_requested_appointment;
    }

    AppointmentListView getView() {
        return fragment;
    }

    Context getContext() {
        // Null while the fragment is detached, in which case ListContextFactory throws.
        return fragment.getActivity();
    }

    InteractionPresenter createPresenter(AppointmentListView view,
                                         AppointmentListLoader model) {
        // Each call makes a new presenter over the given view and loader.
        return new InteractionPresenterImpl(view, model);
    }

}
