/*
 * Declares a Retrofit POST to the base path that sends a ChangePasswordRequestDao body and emits a
 * ResponseObject<String> through an rx Observable.
 */
package com.ixmedex.modules.settings.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.settings.model.ChangePasswordRequestDao;

import retrofit2.http.POST;

/**
 * Send Request to change password
 */
public interface ChangePasswordApi {

  @POST("/") public rx.Observable<ResponseObject<String>> changePassword(
      @retrofit2.http.Body ChangePasswordRequestDao request);


}
