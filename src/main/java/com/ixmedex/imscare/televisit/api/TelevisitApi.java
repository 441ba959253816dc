/*
 * Retrofit service for televisit calls, built by TelevisitModule.provideApi from the parent
 * component's Retrofit; both methods return RxJava Observables that wrap a ResponseObject.
 */
package com.ixmedex.imscare.televisit.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitDetailRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TelevisitApi {

    /**
     * The path "/" resolves to the root of the Retrofit base URL; the request object is sent as
     * the body using that Retrofit's converter.
     */
    @POST("/")
    Observable<ResponseObject<AppointmentResponseDao>> bookAppointment(@retrofit2.http.Body TelevisitDetailRequestDao dao);

    /**
     * The meeting id travels as the televisit_id query parameter.
     */
    @GET("/api/televisit/validate")
    Observable<ResponseObject<TelevisitResponseDao>> validateTelevisit(@Query("televisit_id") String meetingId);
}
