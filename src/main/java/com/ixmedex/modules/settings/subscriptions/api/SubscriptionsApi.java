/*
 * Retrofit declarations for fetching and updating subscriptions, returned as RxJava 1 Observables.
 * Both calls POST a body to the root path, so they share path and method and differ in request DAO
 * and response type; the update response is a raw List inside ResponseObject.
 */
package com.ixmedex.modules.settings.subscriptions.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.GetSubscriptionRequestDao;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.GetSubscriptionsResponseDao;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.UpdateSubscriptionRequestDao;

import java.util.List;

import retrofit2.http.POST;

public interface SubscriptionsApi {



    @POST("/")
    rx.Observable<ResponseObject<GetSubscriptionsResponseDao>> getSubscriptions(
            @retrofit2.http.Body GetSubscriptionRequestDao requestDao
    );


    @POST("/")
    rx.Observable<ResponseObject<List>> updateSubscriptions(
            @retrofit2.http.Body UpdateSubscriptionRequestDao requestDao
    );


}
