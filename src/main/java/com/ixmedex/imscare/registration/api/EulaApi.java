/*
 * Retrofit interface that posts an EULARequestDao as the request body to the service root. It
 * emits a raw-list ResponseObject as an RxJava Observable.
 */
package com.ixmedex.imscare.registration.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.registration.model.dao.EULARequestDao;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface EulaApi {

    @POST("/")
    Observable<ResponseObject<List>> getEula(@Body final EULARequestDao eulaRequestDao);
}
