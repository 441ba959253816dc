/*
 * Serializable holder for what a push notification brings into the app: whether the app was opened
 * from a notification, the patient id, the notification payload and the unread count. Jackson
 * skips unknown JSON keys when binding it.
 */
package com.ixmedex.modules.commondatamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DmPushNotification implements Serializable {

    private boolean fromNotification;
    /**
     * patientId and unreadNotificationCount start as "" so their getters return "" rather than
     * null unless a setter stores null; the count is kept as text, not as a number.
     */
    private String patientId = "";
    private GetNotificationListResponseDao notificationObject;
    private String unreadNotificationCount = "";

    public GetNotificationListResponseDao getNotificationObject() {
        return notificationObject;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public void setNotificationObject(GetNotificationListResponseDao notificationObject) {
        this.notificationObject = notificationObject;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setUnreadNotificationCount(String unreadNotificationCount) {
        this.unreadNotificationCount = unreadNotificationCount;
    }
}
