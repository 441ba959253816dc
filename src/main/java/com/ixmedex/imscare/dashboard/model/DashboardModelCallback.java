/*
 * Receives the results of DashboardModel calls: update and privacy notices, walk-in offices, EULA
 * content, push-preference errors, logout outcomes and progress messages. The numbered
 * setNotificationSwitch methods each receive one module's on/off state, chosen by module ID in
 * DashboardModelImpl.applyNotificationSetting.
 */
package com.ixmedex.imscare.dashboard.model;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.modules.appointment.datamodels.Office;

import java.util.List;

/**
 * Dashboard Model Callback interface.
 */
public interface DashboardModelCallback {

    void showUpdateRequired();

    void retry();

    void showPrivacy(String strPrivacyContent);

    void showOffices(List<Office> officeList);

    void showAlertMessage(String firebaseMessage);

    void showTitledMessage(String message, String title);

    void showPushError(String errorMessage);

    void setDefaultNotificationSwitch(boolean isChecked);

    void showEula(String strContent);

    void showNoEula();


    /**
     * There is one setter per module ID. IDs without a setter of their own go to
     * setDefaultNotificationSwitch instead.
     */
    void setNotificationSwitch300(boolean isChecked);

    void setNotificationSwitch73(boolean isChecked);

    void setNotificationSwitch74(boolean isChecked);

    void setNotificationSwitch84(boolean isChecked);

    void setNotificationSwitch90(boolean isChecked);


    /**
     * This is the only setter that also receives the notification list response passed into
     * applyNotificationSetting.
     */
    void setNotificationSwitch114(boolean isChecked, GetNotificationListResponseDao notificationDao);

    void setNotificationSwitch116(boolean isChecked);

    void setNotificationSwitch335(boolean isChecked);

    void setNotificationSwitch338(boolean isChecked);


    void showError(String strMessage);

    void onLogoutSuccess();

    void onLogoutError();

    void showMessage(String string);

    void onCancel();
}
