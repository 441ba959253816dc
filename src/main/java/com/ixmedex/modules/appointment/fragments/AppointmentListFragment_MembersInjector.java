/*
 * Static setters write into AppointmentListFragment's package-visible fields: the future, past and
 * requested appointment lists, the theme colours, a layout id, an InteractionPresenter and three
 * BaseRecyclerAdapter instances. Each setter stores the exact object it receives, with no null
 * check, so a list passed in stays shared with the caller and later changes on either side are
 * visible to both.
 */
package com.ixmedex.modules.appointment.fragments;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.presenter.InteractionPresenter;
import com.ixmedex.modules.ThemeColors;

import dagger.MembersInjector;

import java.util.ArrayList;

public final class AppointmentListFragment_MembersInjector implements MembersInjector<AppointmentListFragment> {
    public static void setFutureItems(AppointmentListFragment instance,
                                      ArrayList<AppointmentResponseDao.FutureDataModel> futureData) {
        instance.futureData = futureData;
    }

    public static void setPastItems(AppointmentListFragment instance,
                                    ArrayList<AppointmentResponseDao.PastDataModel> pastData) {
        instance.pastData = pastData;
    }

    public static void setRequestedItems(AppointmentListFragment instance,
                                         ArrayList<AppointmentResponseDao.RequestedDataModel> requestedData) {
        instance.requestedData = requestedData;
    }

    public static void setTheme(AppointmentListFragment instance, ThemeColors colorProvider) {
        instance.colorProvider = colorProvider;
    }

    /**
     * The adapter setters match fields, not names: setListHelper fills futureAdapter,
     * setStateHelper fills pastAdapter and setViewHelper fills requestedAdapter.
     */
    public static void setListHelper(AppointmentListFragment instance, BaseRecyclerAdapter futureAdapter) {
        instance.futureAdapter = futureAdapter;
    }

    /**
     * Stores the int in the layoutId field.
     */
    public static void setPageIndex(AppointmentListFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void setStateHelper(AppointmentListFragment instance, BaseRecyclerAdapter pastAdapter) {
        instance.pastAdapter = pastAdapter;
    }

    /**
     * The InteractionPresenter stored here is the only presenter this class assigns to the list
     * fragment.
     */
    public static void setPresenter(AppointmentListFragment instance, InteractionPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setViewHelper(AppointmentListFragment instance, BaseRecyclerAdapter requestedAdapter) {
        instance.requestedAdapter = requestedAdapter;
    }

    @Override
    public void injectMembers(AppointmentListFragment instance) {
    }
}
