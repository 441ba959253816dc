package com.ixmedex.modules.notification.mvp.presenters;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.parent.ItemHandler;

/**
 * Presenter for the notification list. T is the view type it is attached to through handleItem.
 */
public interface NotificationPresenter<T> extends ItemHandler<T> {
    void markAsRead(GetNotificationListResponseDao item);

    void deleteNotification(GetNotificationListResponseDao item);

    /**
     * currentPage is passed to the model unchanged. Both refresh calls always reload from page 1.
     */
    void loadMore(int currentPage);

    void refreshWithProgress();

    void refresh();
}
