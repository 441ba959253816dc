/*
 * Declares one Retrofit call that POSTs a PostLoginRequestDao body to the base URL root and emits
 * the wrapped LoginResponseDao as an RxJava Observable.
 */
package com.ixmedex.imscare.postlogin.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.imscare.postlogin.datamodels.PostLoginRequestDao;

import retrofit2.http.POST;

import rx.Observable;

public interface PostLoginService {


      @POST("/")
    Observable<ResponseObject<LoginResponseDao>> login(@retrofit2.http.Body PostLoginRequestDao LoginRequest);


}
