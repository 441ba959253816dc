package com.ixmedex.modules.settings.subscriptions.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.GetSubscriptionRequestDao;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.GetSubscriptionsResponseDao;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.UpdateSubscriptionRequestDao;

import java.util.List;

import retrofit2.http.o;

public interface SubscriptionsApi {



    /**
     * Both methods map to the same path "/", so only the request object type tells the two calls
     * apart.
     */
    @o("/")
    rx.c<ResponseObject<GetSubscriptionsResponseDao>> getSubscriptions(
            @retrofit2.http.a GetSubscriptionRequestDao requestDao
    );


    /**
     * The response list is a raw List, so its element type is not checked at compile time.
     */
    @o("/")
    rx.c<ResponseObject<List>> updateSubscriptions(
            @retrofit2.http.a UpdateSubscriptionRequestDao requestDao
    );


}
