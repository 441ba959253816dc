/*
 * Request body for the UPDATE_PUSH_NOTIFICATION_PREFERENCE command, carrying one string flag that
 * stays empty until setEnablePushNotification is called. @Keep stops code shrinking from removing
 * or renaming the class.
 */
package com.ixmedex.modules.notification.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@Keep
public class UpdatePushNotificationPrefRequestDao extends CommandRequest {
    @JsonProperty("enable_push_notification")
    private String enablePushNotification = "";

    public void setEnablePushNotification(String enablePushNotification) {
        this.enablePushNotification = enablePushNotification;
    }

    public UpdatePushNotificationPrefRequestDao() {
        super("UPDATE_PUSH_NOTIFICATION_PREFERENCE");

    }


}
