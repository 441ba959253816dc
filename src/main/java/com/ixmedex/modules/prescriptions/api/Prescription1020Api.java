/*
 * Declares the refill calls that use the 1020 models: request or update a refill, cancel one, and
 * load the prescription listing. Each method posts its DAO as the request body to the same root
 * path, so only the body tells the calls apart. Each reply comes back wrapped in ResponseObject on
 * an RxJava Observable.
 */
package com.ixmedex.modules.prescriptions.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.CancelRefillRequestDao;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.GetPrescriptionListingRequestDao1020;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.GetPrescriptionListingResponseDao1020;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.RequestOrUpdateRefillRequestDao;

import retrofit2.http.POST;

import rx.Observable;

public interface Prescription1020Api
{

    @POST("/")
    public Observable<ResponseObject<String>> requestOrUpdateRefill(@retrofit2.http.Body RequestOrUpdateRefillRequestDao requestDao);

    @POST("/")
    public Observable<ResponseObject<String>> cancelRefill(@retrofit2.http.Body CancelRefillRequestDao requestDao);

    @POST("/")
    public Observable<ResponseObject<GetPrescriptionListingResponseDao1020>> getPrescriptionListing(@retrofit2.http.Body GetPrescriptionListingRequestDao1020 requestDao);
}
