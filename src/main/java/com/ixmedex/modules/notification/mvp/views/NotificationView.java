/*
 * Callbacks that a notification screen implements so a presenter can push lists, progress changes
 * and error text to it. Besides the ScreenActions it inherits, it keeps replacing the list
 * separate from appending a page, and refresh progress separate from load-more progress.
 */
package com.ixmedex.modules.notification.mvp.views;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.parent.ScreenActions;

import java.util.List;

public interface NotificationView extends ScreenActions {
    void showNotifications(List<GetNotificationListResponseDao> response);

    void showNetworkError(String error);

    void appendNotifications(List<GetNotificationListResponseDao> item);

    void showRefreshError(String string);

    void showLoadMoreProgress();

    void showLoadError(String string);

    void hideRefreshProgress();

    void showRefreshProgress();

    void showDeleteError(String string);
}
