package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.LoginRequestDao;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

import retrofit2.http.o;

public interface LoginApi {

    /**
     * Shares the "/" path value with the other calls; only the request and response types differ.
     */
    @o("/")
    rx.c<ResponseObject<LoginResponseDao>> login(@retrofit2.http.a LoginRequestDao request);
}
