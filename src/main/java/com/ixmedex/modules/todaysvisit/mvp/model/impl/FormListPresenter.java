/*
 * Fetches the forms a patient must sign for one appointment and hands the response to
 * FormListView. The view is set by accept and must be set before requestFormList, whose callbacks
 * all use it. One request is built from the appointment, sent through ApiRequestHandler, and each
 * outcome clears the loader before reporting.
 */
package com.ixmedex.modules.todaysvisit.mvp.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.todaysvisit.api.FormApi;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListRequest;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListResponse;
import com.ixmedex.modules.todaysvisit.mvp.model.FormListView;
import com.ixmedex.modules.todaysvisit.mvp.model.ScheduleFormModel;

import retrofit2.Retrofit;

public class FormListPresenter implements ScheduleFormModel {

    protected Context context;
    protected Retrofit retrofit;
    protected ApiRequestHandler networkClient;
    protected FormListView view;

    public FormListPresenter(Context context, Retrofit retrofit, ApiRequestHandler networkClient) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
    }

    @Override
    public void accept(FormListView view) {
        this.view = view;
    }

    private void logEvent(AnalyticsEvent eventname) {
        FireBaseEvents fireBaseEvent= new FireBaseEvents();
        fireBaseEvent.setEventName(eventname.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvent);
    }

    /**
     * is_meeting must be non-null because it is unboxed in the if; when true the command becomes
     * GET_FORMS_TO_BE_SIGNED_MEETING, otherwise the request keeps its default command.
     */
    @Override
    public void requestFormList(RecommendedAppt recommended_appt, Boolean is_meeting) {

        if (MiscUtils.isNetworkConnected(context)) {

            FormApi formApi = retrofit.create(FormApi.class);
            FormListRequest formListRequest = new FormListRequest();
            if(is_meeting){
                formListRequest.setStrCommand("GET_FORMS_TO_BE_SIGNED_MEETING");
            }
            // Schedule id and check-in id both come from the appointment, which must be non-null.
            formListRequest.setSchedule_id(recommended_appt.getTran_id());
            formListRequest.setCheckin_id(recommended_appt.getCheckin_id());
            // The request's meeting flag is set from the appointment's isFromMeetingScreen as "1"
            // or "0", separately from the is_meeting argument.
            formListRequest.set_meeting(recommended_appt.isFromMeetingScreen() ? "1" : "0");

            networkClient.executeWrapped(formApi.getFormList(formListRequest), new ResponseCallback<FormListResponse>() {
                @Override
                public void onSuccess(FormListResponse formListResponse, String message) {
                    view.hideLoader();
                    view.showFormList(formListResponse);
                    // Logs ACTION_FORM_SIGNED after the list is shown, on success only.
                    logEvent(AnalyticsEvent.ACTION_FORM_SIGNED);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.hideLoader();
                    view.showFormListError(errorMsg);
                }

                @Override
                public void onServerError(int errorCode, String errorMsgToDisplay, FormListResponse toSendBack) {
                    view.hideLoader();
                    view.showFormListError(errorMsgToDisplay);
                }
            });
        } else {
            // Offline, only hideLoader is called; no request is sent and no error is shown.
            view.hideLoader();
        }
    }
}
