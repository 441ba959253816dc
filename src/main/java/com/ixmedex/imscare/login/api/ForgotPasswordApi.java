/*
 * Retrofit service that POSTs a forgot-password request body to path "/" and emits a
 * ResponseObject typed by that same request class.
 */
package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.ForgotPasswordRequestDao;

import retrofit2.http.POST;

public interface ForgotPasswordApi {

    @POST("/")
    rx.Observable<ResponseObject<ForgotPasswordRequestDao>> requestForgotPassword(@retrofit2.http.Body ForgotPasswordRequestDao request);

}
