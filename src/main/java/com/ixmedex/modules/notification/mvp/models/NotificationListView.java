/*
 * Declares the callbacks a notification list screen receives in addition to LoadingView's: a full
 * replacement after a refresh, an append after load-more, and separate empty and error messages
 * for each of those two kinds of load.
 */
package com.ixmedex.modules.notification.mvp.models;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.parent.LoadingView;

import java.util.List;

public interface NotificationListView extends LoadingView {
    void showNotifications(List<GetNotificationListResponseDao> notifications);
    void showRefreshError(String string);
    void showLoadMoreEmpty(String string);
    void showLoadMoreError(String string);
    void showRefreshEmpty(String string);
    void appendNotifications(List<GetNotificationListResponseDao> notifications);
}
