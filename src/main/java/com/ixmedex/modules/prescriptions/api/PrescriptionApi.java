/*
 * Retrofit client for the older refill models: send a list of refill items, or load the
 * prescription listing. Both post their DAO as the body to the root path "/", so only the body
 * differs, and each reply arrives as a ResponseObject on an RxJava Observable.
 */
package com.ixmedex.modules.prescriptions.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.prescriptions.datamodels.dao.GetPrescriptionListingRequestDao;
import com.ixmedex.modules.prescriptions.datamodels.dao.GetPrescriptionListingResponseDao;
import com.ixmedex.modules.prescriptions.datamodels.dao.SendRefillRequestDao;

import retrofit2.http.POST;

import rx.Observable;

public interface PrescriptionApi
{
    @POST("/")
    public Observable<ResponseObject<String>> sendRefillRequest(@retrofit2.http.Body SendRefillRequestDao requestDao);

    @POST("/")
    public Observable<ResponseObject<GetPrescriptionListingResponseDao>> getPrescriptionListing(@retrofit2.http.Body GetPrescriptionListingRequestDao requestDao);
}
