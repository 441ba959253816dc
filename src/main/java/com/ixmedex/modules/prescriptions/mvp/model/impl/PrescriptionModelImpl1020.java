/*
 * Variant of the prescription model that loads listings from Prescription1020Api and maps them
 * with PrescriptionMapper.toPrescriptionModel1020. Construction first runs the
 * PrescriptionModelImpl constructor, which builds the base API and logs the analytics event, and
 * then creates this class's own API and listing handler. The view is kept in a separate field,
 * view2, which only this class's loadPrescriptions reads. Refill validation is overridden with an
 * empty body, and sendRefillRequest, being final in the base class, is inherited as is. Listing
 * outcomes reach the view through the same refresh and load-more routing as the base class.
 */
package com.ixmedex.modules.prescriptions.mvp.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.prescriptions.api.Prescription1020Api;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.GetPrescriptionListingRequestDao1020;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.GetPrescriptionListingResponseDao1020;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.PrescriptionObj1020;
import com.ixmedex.modules.prescriptions.mapper.PrescriptionMapper;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionView;
import com.ixmedex.modules.utils.ListLoadType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class PrescriptionModelImpl1020 extends PrescriptionModelImpl {

    /**
     * Separate from the base class's private api field, which this class cannot see; every listing
     * request here goes through this one.
     */
    private Prescription1020Api api2;
    private PrescriptionView view2;

    /**
     * Private and taking PrescriptionObj1020, so it is a separate helper rather than an override
     * of the base method with the same name. It likewise returns an empty list, never null, for
     * null or empty input.
     */
    private List<Prescription> toPrescriptionModels(List<PrescriptionObj1020> prescriptions) {

        List<Prescription> prescriptionModels = new ArrayList<>();

        if (prescriptions != null && prescriptions.size() > 0) {

            for (PrescriptionObj1020 prescriptionObj : prescriptions) {
                prescriptionModels.add(PrescriptionMapper.toPrescriptionModel1020(prescriptionObj));
            }
        }

        return prescriptionModels;
    }


    /**
     * Holds the same handler object passed to the constructor, typed for the 1020 listing
     * response.
     */
    private ApiRequestHandler<GetPrescriptionListingResponseDao1020> listingCallback2;

    public PrescriptionModelImpl1020(Context context, Retrofit retrofit, ApiRequestHandler handler) {
        super(context, retrofit, handler);
        api2 = retrofit.create(Prescription1020Api.class);

        listingCallback2 = handler;
    }

    /**
     * Stores the view only in view2. The base setView is not called, so the superclass's view
     * field is left as it was.
     */
    @Override
    public void setView(PrescriptionView view) {
        this.view2 = view;
    }

    /**
     * Empty override: no alert or confirmation reaches the view, for any prescription or user
     * type.
     */
    @Override
    public void validateRefillRequest(Prescription pres, String typeofuser) {}

    @Override
    public void loadPrescriptions(int currentPage, final ListLoadType loadType) {
        GetPrescriptionListingRequestDao1020 listingRequestDao = new GetPrescriptionListingRequestDao1020();
        // 20 records per page; start is the 1-based index of the page's first record
        listingRequestDao.setStart(String.valueOf((currentPage - 1) * 20 + 1));
        listingRequestDao.setRecordPerPage(String.valueOf(20));

        listingCallback2.executeWrapped(api2.getPrescriptionListing(listingRequestDao), new ResponseCallback<GetPrescriptionListingResponseDao1020>() {
            @Override
            public void onSuccess(GetPrescriptionListingResponseDao1020 getPrescriptionListingResponse, String responseMessage) {
                // Uses this class's toPrescriptionModels, so each item goes through the 1020
                // mapping with its discount, status and pharmacy fields.
                List<Prescription> list = toPrescriptionModels(getPrescriptionListingResponse.getPrescriptions());
                if (view2 != null)
                    view2.setAllowRefillRequest(getPrescriptionListingResponse.getAllowRefillRequest());

                switch (loadType) {
                    case LOAD_MORE:
                        if (view2 != null) {
                            if (list != null && list.size() > 0) {
                                view2.appendPrescriptions(list);
                            } else {
                                view2.showLoadMoreEmpty(responseMessage);
                            }
                        }

                        break;

                    case REFRESH:
                        if (view2 != null) {
                            if (list != null && list.size() > 0) {
                                view2.showRefreshedPrescriptions(list);
                            } else {
                                view2.showRefreshEmpty(responseMessage);
                            }
                        }

                        break;

                }
            }

            @Override
            public void onError(int code, String message) {
                switch (loadType) {
                    case LOAD_MORE:
                        if (view2 != null) {
                            view2.showLoadMoreError(message);
                        }

                        break;

                    case REFRESH:
                        if (view2 != null)
                            view2.showRefreshError(message);

                        break;

                }
            }

            @Override
            public void onServerError(int errorCode, String message, GetPrescriptionListingResponseDao1020 response) {
                if (view2 != null) {
                    // As in the base class, errorCode 0 means an empty result: LOAD_MORE shows
                    // load-more empty and REFRESH shows refresh-empty, while other codes show the
                    // error for that load type.
                    if (errorCode == 0 && loadType == ListLoadType.LOAD_MORE) {
                        view2.showLoadMoreEmpty(message);
                    } else if (errorCode == 0 && loadType == ListLoadType.REFRESH) {
                        view2.showRefreshEmpty(message);
                    } else {
                        if (loadType == ListLoadType.LOAD_MORE) {
                            view2.showLoadMoreError(message);
                        } else if (loadType == ListLoadType.REFRESH) {
                            view2.showRefreshError(message);
                        }
                    }
                }
            }
        });
    }
}
