package com.ixmedex.modules.callbacks;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;

/**
 * Notification-list hooks. onNotificationsLoaded and onCountLoaded both hand over a
 * GetNotificationListResponseDao, and each remaining setter toggles one flag.
 */
public interface NotificationCallbacks {

    void refreshList();

    void clearNotifications();

    void setRefreshing(boolean isRefreshing);

    void setEmptyVisible(boolean emptyVisible);

    void onBadgeUpdated(boolean hasData);

    void showRetry();

    void showErrorState();

    void onNotificationsLoaded(String message, boolean emptyVisible, GetNotificationListResponseDao startDate);

    void setUnreadVisible(boolean unreadVisible);

    void setMenuEnabled(boolean isDraft);

    void setSyncing(boolean sync);

    void setActionsEnabled(boolean selectAll, boolean show);

    void setMarkAllVisible(boolean isPending);

    void setSwipeEnabled(boolean enabled);

    void setDimmed(boolean enable);

    void setProgressVisible(boolean progressVisible);

    void onCountLoaded(boolean isAdded, GetNotificationListResponseDao updateCount);

    /**
     * Opening takes a TodaysVisitFragment2.VisitSource, not a notification response.
     */
    void openNotification(TodaysVisitFragment2.VisitSource data);

    /**
     * A module screen opened from the dashboard asks to go back to it. A host that is an Activity
     * goes back as on a back press, unless it overrides this.
     */
    default void showDashboard() {
        if (this instanceof android.app.Activity) {
            ((android.app.Activity) this).onBackPressed();
        }
    }
}
