/*
 * Declares model operations that mark a single notification as read or as opened, and that load
 * one page together with a ListLoadType.
 */
package com.ixmedex.modules.notification.mvp.models;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.utils.ListLoadType;

public interface NotificationModel<T> extends ValueConsumer<T> {
    void markAsRead(GetNotificationListResponseDao notification);

    void loadNotifications(int page, ListLoadType loadType);

    void markAsOpened(GetNotificationListResponseDao notification);

}
