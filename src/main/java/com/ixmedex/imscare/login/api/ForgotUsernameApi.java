package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.ForgotUsernameRequestDao;

import retrofit2.http.o;

public interface ForgotUsernameApi {

    /**
     * Shares the "/" path value with the other calls; only the request and response types differ.
     */
    @o("/")
    rx.c<ResponseObject<ForgotUsernameRequestDao>> requestForgotUsername(@retrofit2.http.a ForgotUsernameRequestDao request);

}
