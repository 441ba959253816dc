/*
 * Retrofit service for a pharmacy search: it POSTs the request object as the body to the base
 * URL's root. The result is an RxJava Observable that carries the wrapped search response.
 */
package com.ixmedex.modules.prescriptions.pharmacy.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.dao.SearchPharmacyRequestDao;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.dao.SearchPharmacyResponseDao;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PharmacyApi {

    @POST("/")
    rx.Observable<ResponseObject<SearchPharmacyResponseDao>> searchPharmacies(@Body SearchPharmacyRequestDao dao);
}
