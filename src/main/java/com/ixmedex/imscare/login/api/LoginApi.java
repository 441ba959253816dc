/*
 * Retrofit service that POSTs a LoginRequestDao to path "/" and emits, as an Observable, a
 * ResponseObject that wraps a LoginResponseDao.
 */
package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.LoginRequestDao;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

import retrofit2.http.POST;

public interface LoginApi {

    @POST("/")
    rx.Observable<ResponseObject<LoginResponseDao>> login(@retrofit2.http.Body LoginRequestDao request);
}
