/*
 * Contract for the dashboard's data operations. No method returns a value; each one reports its
 * outcome through the DashboardModelCallback it is given, some immediately and some when a network
 * request completes.
 */
package com.ixmedex.imscare.dashboard.model;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;

/**
 * Dashboard Model interface.
 */
public interface DashboardModel {

    void checkForUpdate(DashboardModelCallback callback);

    void loadPrivacy(DashboardModelCallback callback);

    void loadWalkInOffices(DashboardModelCallback callback);

    void applyNotificationSetting(String moduleId, boolean enable, DashboardModelCallback callback, GetNotificationListResponseDao notificationDao);

    void loadEula(DashboardModelCallback callback);

    void updatePushNotification(boolean check, DashboardModelCallback callback);

    void logout(DashboardModelCallback callback);

}
