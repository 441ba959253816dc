/*
 * Declares a Retrofit POST to the base path that sends a SettingsRequestDao body and emits a
 * ResponseObject<String> through an rx Observable.
 */
package com.ixmedex.modules.settings.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.settings.model.dao.SettingsRequestDao;

import retrofit2.http.POST;

/**
 * Send request to update settings
 */
public interface SettingsApi {

  @POST("/") public rx.Observable<ResponseObject<String>> updateSettings(
      @retrofit2.http.Body SettingsRequestDao request);

}
