/*
 * Declares the Retrofit call that POSTs a SendMessageRequestDao to the root path and emits a
 * ResponseObject carrying a string.
 */
package com.ixmedex.modules.messages.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.messages.model.dao.SendMessageRequestDao;

import retrofit2.http.POST;

public interface SendMessageApi {

    @POST("/")
    rx.Observable<ResponseObject<String>>
    sendMessage(@retrofit2.http.Body SendMessageRequestDao request);
}
