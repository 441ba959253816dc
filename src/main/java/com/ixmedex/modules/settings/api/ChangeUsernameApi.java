/*
 * Declares a Retrofit POST to the base path that sends a ChangeUsernameRequestDao body and emits a
 * ResponseObject<String> through an rx Observable.
 */
package com.ixmedex.modules.settings.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.settings.model.dao.ChangeUsernameRequestDao;

import retrofit2.http.POST;

/**
 * Send Request to change username
 */
public interface ChangeUsernameApi {

  @POST("/") public rx.Observable<ResponseObject<String>> changeUsername(
      @retrofit2.http.Body ChangeUsernameRequestDao request);


}
