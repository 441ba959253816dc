package com.ixmedex.modules.messages.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.messages.model.dao.SetMessageReadRequestDao;

import retrofit2.http.o;

public interface SetMessageReadApi {

    /**
     * Path "/" is relative to the service's base; the result is a plain string.
     */
    @o("/")
    rx.c<ResponseObject<String>>
    setMessageRead(@retrofit2.http.a SetMessageReadRequestDao request);
}
