/*
 * Retrofit service that POSTs a forgot-username request body to path "/" and emits a
 * ResponseObject typed by that same request class.
 */
package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.ForgotUsernameRequestDao;

import retrofit2.http.POST;

public interface ForgotUsernameApi {

    @POST("/")
    rx.Observable<ResponseObject<ForgotUsernameRequestDao>> requestForgotUsername(@retrofit2.http.Body ForgotUsernameRequestDao request);

}
