/*
 * Declares the Retrofit call that POSTs a MessageRequestDao to the root path and emits the message
 * response wrapped in a ResponseObject.
 */
package com.ixmedex.modules.messages.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.messages.model.dao.MessageRequestDao;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import retrofit2.http.POST;

public interface MessageListApi {

    @POST("/")
    rx.Observable<ResponseObject<MessageResponseDao>>
    getMessages(@retrofit2.http.Body MessageRequestDao request);
}
