/*
 * Request body for the UPDATE_NOTIFICATIONS_AS_OPENED command, listing under notification_ids the
 * notifications to mark as opened.
 */
package com.ixmedex.modules.notification.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

import java.util.ArrayList;

public class OpenNotificationRequestDao extends CommandRequest {
    @JsonProperty("notification_ids")
    private ArrayList<String> notificationIds;

    /**
     * Stores the caller's list itself, so any changes made to it before serialization are sent.
     */
    public void setNotificationIds(ArrayList<String> notificationIds) {
        this.notificationIds = notificationIds;
    }

    public OpenNotificationRequestDao() {
        super("UPDATE_NOTIFICATIONS_AS_OPENED");

    }

}
