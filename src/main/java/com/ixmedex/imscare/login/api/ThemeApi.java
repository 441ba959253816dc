/*
 * Retrofit service that POSTs a CommandRequest to path "/" and emits, as an Observable, the
 * ResponseObject that holds a DmTheme.
 */
package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.DmTheme;
import com.ixmedex.modules.application.CommandRequest;

import retrofit2.http.POST;

public interface ThemeApi {

    @POST("/")
    rx.Observable<ResponseObject<DmTheme>> getTheme(@retrofit2.http.Body CommandRequest commandRequest);
}
