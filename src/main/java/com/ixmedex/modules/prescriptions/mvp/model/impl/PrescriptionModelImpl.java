/*
 * Loads paged prescription listings and submits refill requests over a Retrofit API, then reports
 * each outcome to a registered PrescriptionView. The constructor builds the API, stores one
 * ApiRequestHandler for both kinds of request and logs a view-prescriptions analytics event.
 * setView must be called before results arrive for anything to be shown, because every callback
 * checks the view for null and does nothing without one. Listing responses are mapped to
 * Prescription objects through PrescriptionMapper and then routed to refresh or load-more view
 * methods, according to the ListLoadType passed in with the request.
 */
package com.ixmedex.modules.prescriptions.mvp.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.prescriptions.api.PrescriptionApi;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.datamodels.dao.GetPrescriptionListingRequestDao;
import com.ixmedex.modules.prescriptions.datamodels.dao.GetPrescriptionListingResponseDao;
import com.ixmedex.modules.prescriptions.datamodels.dao.PrescriptionObj;
import com.ixmedex.modules.prescriptions.datamodels.dao.RefillItem;
import com.ixmedex.modules.prescriptions.datamodels.dao.SendRefillRequestDao;
import com.ixmedex.modules.prescriptions.mapper.PrescriptionMapper;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionModel;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionView;
import com.ixmedex.modules.utils.ListLoadType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class PrescriptionModelImpl implements PrescriptionModel {

    /**
     * Protected, so subclasses can read it; used here to resolve alert strings and to obtain the
     * analytics manager.
     */
    protected Context context;
    private PrescriptionApi api;

    private ApiRequestHandler<GetPrescriptionListingResponseDao> listingCallback;
    private ApiRequestHandler<String> refillCallback;
    private PrescriptionView view;

    /**
     * handler arrives as a raw ApiRequestHandler and is assigned to both typed fields, so the same
     * handler instance runs both listing and refill calls. context must be stored before
     * trackEvent runs, because trackEvent reads it to get the analytics manager.
     */
    public PrescriptionModelImpl(Context context, Retrofit retrofit, ApiRequestHandler handler) {
        this.context = context;
        this.api = retrofit.create(PrescriptionApi.class);
        this.listingCallback = handler;
        this.refillCallback = handler;

        trackEvent(AnalyticsEvent.VIEW_PRESCRIPTIONS);
    }

    /**
     * Returns a new list that is empty, never null, when the response holds a null or empty list,
     * so callers can treat size zero as the empty case.
     */
    private List<Prescription> toPrescriptionModels(List<PrescriptionObj> prescriptions) {

        List<Prescription> prescriptionModels = new ArrayList<>();

        if (prescriptions != null && prescriptions.size() > 0) {

            for (PrescriptionObj prescriptionObj : prescriptions) {
                prescriptionModels.add(PrescriptionMapper.toPrescriptionModel(prescriptionObj));
            }
        }

        return prescriptionModels;
    }
    private void trackEvent(AnalyticsEvent event){
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(events);
    }

    @Override
    public void setView(PrescriptionView view) {
        this.view = view;
    }

    @Override
    public void validateRefillRequest(Prescription pres,String typeofuser) {
        // A refill flag of "M" in any letter case, for example "m", blocks the refill. The flag
        // must be non-null, or equalsIgnoreCase throws NullPointerException.
        if(pres.getRefillFlag().equalsIgnoreCase("M")){

            if (view != null)
                view.showAlert(context.getString(ResourceIds.refill_alert_title), context.getString(ResourceIds.refill_blocked_message));
        }
        else{
            // Only reached when the flag is not "M". The user type is compared case-sensitively,
            // so "N" shows the not-allowed alert, while "n" or any other value goes on to the
            // confirmation; a null typeofuser throws here.
            if(typeofuser.equals("N")) {
                if (view != null)
                    view.showAlert(context.getString(ResourceIds.refill_alert_title), context.getString(ResourceIds.refill_not_allowed_message));
            }else {
                if (view != null)
                    view.showRefillConfirmation(pres);
            }
        }
    }

    @Override
    public final void sendRefillRequest(String reason,Prescription pres) {
        SendRefillRequestDao sendRefillRequestDao = new SendRefillRequestDao();

        ArrayList<RefillItem> refillItems = new ArrayList<>();
        RefillItem refillItem = new RefillItem();
        refillItem.setNoOfRefill(reason);
        refillItem.setTranId(pres.getTranId());
        refillItem.setDrugName(pres.getDrugName());
        refillItems.add(refillItem);

        sendRefillRequestDao.setRefills(refillItems);

        refillCallback.executeWrapped(api.sendRefillRequest(sendRefillRequestDao), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String message, String responseMessage) {
                if (view != null)
                    view.showRefillSuccess(responseMessage);
            }

            @Override
            public void onError(int code, String message) {
                if (view != null)
                    view.showRefillError(message);
            }

            // Server errors are shown the same way as ordinary errors: as a refill error carrying
            // the handler's message.
            @Override
            public void onServerError(int errorCode, String message, String response) {
                if (view != null)
                    view.showRefillError(message);
            }
        });
    }

    @Override
    public void loadPrescriptions(int currentPage, final ListLoadType loadType) {
        GetPrescriptionListingRequestDao listingRequestDao = new GetPrescriptionListingRequestDao();
        // 20 records per page; start is the 1-based index of the page's first record
        listingRequestDao.setStart(String.valueOf((currentPage - 1) * 20 + 1));
        // With currentPage 3, start is (3 - 1) * 20 + 1 = 41, so the request asks for records 41
        // to 60.
        listingRequestDao.setRecordPerPage(String.valueOf(20));

        listingCallback.executeWrapped(api.getPrescriptionListing(listingRequestDao), new ResponseCallback<GetPrescriptionListingResponseDao>() {
            @Override
            public void onSuccess(GetPrescriptionListingResponseDao getPrescriptionListingResponse, String responseMessage) {
                List<Prescription> list = toPrescriptionModels(getPrescriptionListingResponse.getPrescriptions());
                // The allow-refill setting is pushed to the view before any list callback, so it
                // is in place when the new rows are shown.
                if (view != null)
                    view.setAllowRefillRequest(getPrescriptionListingResponse.getAllowRefillRequest());

                // Only LOAD_MORE and REFRESH are handled; any other ListLoadType value gets no
                // list callback after the allow-refill update.
                switch (loadType) {
                    case LOAD_MORE:
                        if (view != null) {

                            if (list != null && list.size() > 0) {
                                view.appendPrescriptions(list);
                            } else {
                                view.showLoadMoreEmpty(responseMessage);
                            }
                        }

                        break;

                    case REFRESH:
                        if (view != null) {
                            if (list != null && list.size() > 0) {
                                view.showRefreshedPrescriptions(list);
                            } else {
                                view.showRefreshEmpty(responseMessage);
                            }
                        }

                        break;

                }
            }

            @Override
            public void onError(int code, String message) {
                switch (loadType) {
                    case LOAD_MORE:
                        if (view != null) {
                            view.showLoadMoreError(message);
                        }

                        break;

                    case REFRESH:
                        if (view != null)
                            view.showRefreshError(message);

                        break;

                }
            }

            @Override
            public void onServerError(int errorCode, String message, GetPrescriptionListingResponseDao response) {
                if (view != null) {
                    // An errorCode of 0 is treated as an empty result rather than a failure. For
                    // example, code 0 on REFRESH shows the refresh-empty state, while any other
                    // code shows the error for the matching load type.
                    if (errorCode == 0 && loadType==ListLoadType.LOAD_MORE) {
                        view.showLoadMoreEmpty(message);
                    } else if (errorCode == 0 && loadType==ListLoadType.REFRESH) {
                        view.showRefreshEmpty(message);
                    } else {
                        if (loadType == ListLoadType.LOAD_MORE) {
                            view.showLoadMoreError(message);
                        } else if (loadType == ListLoadType.REFRESH) {
                            view.showRefreshError(message);
                        }
                    }
                }
            }
        });
    }
}
