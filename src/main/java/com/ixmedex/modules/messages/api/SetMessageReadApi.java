/*
 * Declares the Retrofit call that POSTs a SetMessageReadRequestDao to the root path and emits a
 * ResponseObject carrying a string.
 */
package com.ixmedex.modules.messages.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.messages.model.dao.SetMessageReadRequestDao;

import retrofit2.http.POST;

public interface SetMessageReadApi {

    @POST("/")
    rx.Observable<ResponseObject<String>>
    setMessageRead(@retrofit2.http.Body SetMessageReadRequestDao request);
}
