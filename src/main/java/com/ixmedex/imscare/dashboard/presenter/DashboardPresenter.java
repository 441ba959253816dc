/*
 * Presenter contract for the dashboard screen: the view requests loads and notification changes
 * here, and it is handed to the presenter through ItemHandler's handleItem with T as the view
 * type.
 */
package com.ixmedex.imscare.dashboard.presenter;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.parent.ItemHandler;

public interface DashboardPresenter<T> extends ItemHandler<T> {

    void loadDashboardData(boolean cancelable);

    void loadUserInfo();

    void loadNotifications(String strNotifications, boolean bNotifications,
                           GetNotificationListResponseDao dm);

    void loadAppointments();

    void loadVisits();

    void loadWalkIns();

    void loadPatientList();

}
