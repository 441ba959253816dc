package com.ixmedex.modules.messages.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.messages.model.dao.MessageRequestDao;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import retrofit2.http.o;

public interface MessageListApi {

    /**
     * Path "/" is relative to the service's base; the request DAO is the only argument.
     */
    @o("/")
    rx.c<ResponseObject<MessageResponseDao>>
    getMessages(@retrofit2.http.a MessageRequestDao request);
}
