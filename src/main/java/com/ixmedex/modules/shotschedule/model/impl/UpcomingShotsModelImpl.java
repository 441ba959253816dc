/*
 * Fetches the upcoming shots over Retrofit and turns each outcome into one call on the stored
 * callback, logging an analytics event when a non-empty list arrives. The callback has to be set
 * through accept before loadUpcomingShots runs. The request goes through the shared request
 * handler, whose success, server error or error answer becomes onLoaded, onEmpty or onError.
 */
package com.ixmedex.modules.shotschedule.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.shotschedule.api.UpcomingShotsApi;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;
import com.ixmedex.modules.shotschedule.datamodel.UpcomingShotReqDao;
import com.ixmedex.modules.shotschedule.model.UpcomingShotsCallback;
import com.ixmedex.modules.shotschedule.model.UpcomingShotsModel;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class UpcomingShotsModelImpl implements UpcomingShotsModel {
    private Context context;
    private ApiRequestHandler<ArrayList<DmUpcomingShots>> networkCaller;
    private Retrofit retrofit;
    private UpcomingShotsCallback callback;

    public UpcomingShotsModelImpl(Context context, Retrofit retrofit, ApiRequestHandler networkCaller) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkCaller = networkCaller;
    }

    /**
     * Wraps the event's toString value as the event name in a FireBaseEvents object and logs it
     * through the AnalyticsManager instance obtained for the stored context.
     */
    private void trackEvent(AnalyticsEvent analyticsEvent) {
        FireBaseEvents event = new FireBaseEvents();
        event.setEventName(analyticsEvent.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(event);
    }

    @Override
    public void accept(UpcomingShotsCallback targetObject) {
        this.callback = targetObject;
    }

    @Override
    public void loadUpcomingShots() {
        rx.Observable<ResponseObject<ArrayList<DmUpcomingShots>>> objectObservable = retrofit
                .create(UpcomingShotsApi.class).fetchUpcomingShots(new UpcomingShotReqDao("GET_UPCOMING_SHOTS"));

        networkCaller.executeWrapped(objectObservable, new ResponseCallback<ArrayList<DmUpcomingShots>>() {
            @Override
            public void onServerError(int eCode, String eMessage, ArrayList<DmUpcomingShots> content) {
                // Server errors and plain errors are reported alike; content sent with a server
                // error is not passed on.
                callback.onError(eMessage);
            }

            @Override
            public void onError(int eCode, String eMessage) {
                callback.onError(eMessage);
            }

            @Override
            public void onSuccess(ArrayList<DmUpcomingShots> content, String contentCode) {
                // A null or zero-size list counts as empty and logs nothing.
                if (content == null || content.size() == 0) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(content);
                    // The view event is logged after the list has been handed to the callback, and
                    // only for non-empty results.
                    trackEvent(AnalyticsEvent.VIEW_ALLERGY_SHOT);
                }
            }
        });

    }
}
