/*
 * Declares the Retrofit call that posts a televisit login request body to the base URL root and
 * emits the wrapped appointment response as an RxJava Observable.
 */
package com.ixmedex.imscare.logindob.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitLoginRequestDao;

import retrofit2.http.POST;

import rx.Observable;

public interface LoginDobApi {
    //Login to televisit
    @POST("/")
    Observable<ResponseObject<AppointmentResponseDao>> login(@retrofit2.http.Body TelevisitLoginRequestDao loginRequestDao);

}
