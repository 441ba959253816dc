package com.ixmedex.modules.notification.api;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.notification.datamodels.dao.GetNotificationListRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.MarkAllAsReadRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.OpenNotificationRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.UpdatePushNotificationPrefRequestDao;

import java.util.List;

import retrofit2.http.a;
import retrofit2.http.o;

import rx.c;

/**
 * All four calls share the path "/"; the command string each request object passes to
 * CommandRequest is what differs between them.
 */
public interface NotificationApi {
    @o("/")
    c<ResponseObject<List<GetNotificationListResponseDao>>> getNotificationList(@a GetNotificationListRequestDao requestDao);

    @o("/")
    c<ResponseObject> updatePushPreference(@a UpdatePushNotificationPrefRequestDao requestDao);

    @o("/")
    c<ResponseObject> openNotification(@a OpenNotificationRequestDao requestDao);

    @o("/")
    c<ResponseObject> markAllAsRead(@a MarkAllAsReadRequestDao requestDao);
}
