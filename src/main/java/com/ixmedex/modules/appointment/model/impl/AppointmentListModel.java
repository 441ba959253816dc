/*
 * Turns appointment data into what an AppointmentTabsView shows: an empty-state message chosen
 * from three flags, tab fragments with titles for future, past and requested appointments, and one
 * fetched page of appointments. The loadPage request is built from the Session singleton and the
 * device Android ID and sent through the shared ApiRequestHandler, whose callback passes success
 * data or errors straight to the view it was given. The context supplies every string, and the
 * view field is set only by showAppointmentLists, so only that method uses it.
 */
package com.ixmedex.modules.appointment.model.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.api.AppointmentApi2;
import com.ixmedex.modules.appointment.fragments.AppointmentListFragment;
import com.ixmedex.modules.appointment.model.AppointmentListPresenter;
import com.ixmedex.modules.appointment.model.AppointmentTabsView;
import com.ixmedex.modules.appointment.model.dao.AppointmentRequestDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Presenter with no state between calls except the last view given to showAppointmentLists.
 */
public class AppointmentListModel implements AppointmentListPresenter {
    private Retrofit retrofit;
    private DeviceInfo deviceInfo;
    /**
     * Runs Retrofit calls and routes each outcome to a ResponseCallback; the constructor takes it
     * as a raw type and stores it under this typed field without a check.
     */
    private ApiRequestHandler<AppointmentResponseDao> responseCallback;
    private AppointmentTabsView view;
    private Context context;

    public AppointmentListModel(Context context, Retrofit retrofit, ApiRequestHandler responseCallback, DeviceInfo deviceInfo) {
        this.context = context;
        this.retrofit = retrofit;
        this.deviceInfo = deviceInfo;
        this.responseCallback = responseCallback;
    }

    @Override
    public void loadAppointments(String futureAppointment, String pastAppointment, String requestForAppointment,
                                 int pageNumber, AppointmentTabsView commonView) {
        boolean futureAppt;
        boolean pastAppt;
        boolean isRequestAllowed;

        // A null flag counts as off; future and past match "Y", but the request flag matches only
        // "Yes", ignoring case, so a request flag of "Y" is treated as off here.
        futureAppt = futureAppointment != null && futureAppointment.equalsIgnoreCase("Y");
        pastAppt = pastAppointment != null && pastAppointment.equalsIgnoreCase("Y");
        isRequestAllowed = requestForAppointment != null && requestForAppointment.equalsIgnoreCase("Yes");

        // Branches run from the most specific combination to none, so each mix of flags picks one
        // message; for example request off, past on and future on skips the first three and five
        // branches and shows emptyStatePastFuture.
        if(isRequestAllowed && pastAppt && futureAppt){
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStateRequestPastFuture));
        } else if(isRequestAllowed && pastAppt){
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStateRequestPast));
        } else if(isRequestAllowed && futureAppt){
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStateRequestFuture));
        } else if(pastAppt && futureAppt){
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStatePastFuture));
        } else if(isRequestAllowed){
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStateRequest));
        } else if(futureAppt){
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStateFuture));
        } else if(pastAppt){
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStatePast));
        } else {
            commonView.showEmptyState(context.getResources().getString(ResourceIds.emptyStateNone));
        }
    }

    @Override
    public void showAppointmentLists(List<AppointmentResponseDao.FutureDataModel> futureAppList,
                                     List<AppointmentResponseDao.PastDataModel> pastAppList,
                                     List<AppointmentResponseDao.RequestedDataModel> requestAppList,
                                     String futureAppCount, String pastAppCount, String requestForAppointment,
                                     String futureAppointment, String pastAppointment,
                                     AppointmentTabsView commonView, boolean cancelMessage) {
        // Kept in the field so the tab and clear calls below go to the same view that was passed
        // in.
        this.view = commonView;
        ArrayList<Fragment> tabPages = new ArrayList<>();

        // 1 = future, 2 = past, 3 = requested appointments tab
        Fragment futureAppListFrag = AppointmentListFragment.newInstance(1, futureAppList, pastAppointment, futureAppointment, cancelMessage);
        // Only the future tab receives the caller's cancelMessage; the past and requested tabs
        // always get false.
        Fragment pastAppListFrag = AppointmentListFragment.newInstance(2, pastAppList, pastAppointment, futureAppointment, false);
        Fragment requestAppListFrag = AppointmentListFragment.newInstance(3, requestAppList, pastAppointment, futureAppointment, false);
        // Future and past tabs are always present, at positions 0 and 1; the requested tab is
        // appended only when its list is not empty.
        tabPages.add(futureAppListFrag);
        tabPages.add(pastAppListFrag);

        ArrayList<String> tabTitles = new ArrayList<>();

        // A missing count falls back to the list size, and to "0" for a null list; a null count
        // with three past items gives a title formatted with "3".
        if (pastAppCount == null) pastAppCount = String.valueOf(pastAppList != null ? pastAppList.size() : 0);

        if (futureAppCount == null)
            futureAppCount = String.valueOf(futureAppList != null ? futureAppList.size() : 0);

        // Each title is a format string filled with the count, in the same order as the pages
        // above, so title i labels page i.
        tabTitles.add(context.getString(ResourceIds.futureTabTitle, futureAppCount));
        tabTitles.add(context.getString(ResourceIds.pastTabTitle, pastAppCount));

        // requestAppList must be non-null. The request button follows the flag alone; unlike
        // loadAppointments, this check accepts both "Y" and "Yes", and a null flag counts as off.
        if (requestAppList.size() != 0) {
            tabPages.add(requestAppListFrag);
            tabTitles.add(context.getString(ResourceIds.requestedTabTitle));
        }
        if (!"Y".equalsIgnoreCase(requestForAppointment)
                && !"Yes".equalsIgnoreCase(requestForAppointment))
            this.view.clearAppointments();
        else
            this.view.showTabs();

        // Pages and titles are passed together as parallel lists, with two or three entries
        // depending on whether the requested tab was added.
        this.view.setTabPages(tabPages, tabTitles);

    }

    @Override
    public void loadPage(int intPageNo, final AppointmentTabsView commonView) {
        // Pages are numbered from 1 and each holds 20 records, so the first record is (page - 1) *
        // 20 + 1; page 1 starts at 1 and page 3 starts at 41.
        int intPageNumber = intPageNo-1;
        AppointmentRequestDao requestBo = new AppointmentRequestDao();
        Session session = Session.getInstance();
        requestBo.setPatiendtId(session.getPatientId());
        requestBo.setToken(session.getToken());
        requestBo.setLoginId(session.getLoginId());
        requestBo.setLogId(session.getLogId());
        requestBo.setDeviceId(deviceInfo.getAndroidId());
        requestBo.setRecordPerPage("20");
        requestBo.setStartRecord(String.valueOf(intPageNumber*20+1));

        responseCallback.executeWrapped(retrofit.create(AppointmentApi2.class).getAppointments(requestBo),
                new ResponseCallback<AppointmentResponseDao>() {
                    @Override
                    public void onError(int responseCode, String errorMessage) {
                        // A local error shows a generic string from resources, while a server
                        // error shows the server's own message; both then clear the list.
                        commonView.showError(context.getString(ResourceIds.appointmentsLoadError));
                        commonView.clearAppointments();
                    }

                    @Override
                    public void onSuccess(AppointmentResponseDao data, String successMessage) {
                        // The confirmation flag is sent before the lists so the view has it when
                        // it renders them.
                        commonView.showCancelMessage(data.getAllowAppointmentConfirmation());
                        commonView.showAppointments(data.getFutureAppointment(),
                                data.getPastAppointments(),
                                data.getRequestedAppointment(),
                                data.getFutureAppointmentCount(),
                                data.getPastAppointmentCount(),
                                data.getRequestForAppointment(),
                                data.getAllowAppointmentCancellation());

                        // After the lists are shown, the response's default office and provider
                        // ids go to the view.
                        commonView.showDialog(data.getDefaultOfficeId(), data.getDefaultProviderId());
                    }

                    @Override
                    public void onServerError(int responseCode, String errorMessage, AppointmentResponseDao data) {
                        commonView.showError(errorMessage);
                        commonView.clearAppointments();
                    }

                });
    }
}
