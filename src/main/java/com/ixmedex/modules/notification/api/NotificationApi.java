/*
 * Retrofit declarations for the notification calls, each returning an RxJava Observable. All four
 * methods POST to the same path. What tells them apart is the body, whose CommandRequest
 * constructor sets a command name. With Retrofit's RxJava adapter, a request is sent only once the
 * Observable is subscribed.
 */
package com.ixmedex.modules.notification.api;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.notification.datamodels.dao.GetNotificationListRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.MarkAllAsReadRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.OpenNotificationRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.UpdatePushNotificationPrefRequestDao;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface NotificationApi {
    @POST("/")
    Observable<ResponseObject<List<GetNotificationListResponseDao>>> getNotificationList(@Body GetNotificationListRequestDao requestDao);

    @POST("/")
    Observable<ResponseObject> updatePushPreference(@Body UpdatePushNotificationPrefRequestDao requestDao);

    @POST("/")
    Observable<ResponseObject> openNotification(@Body OpenNotificationRequestDao requestDao);

    @POST("/")
    Observable<ResponseObject> markAllAsRead(@Body MarkAllAsReadRequestDao requestDao);
}
