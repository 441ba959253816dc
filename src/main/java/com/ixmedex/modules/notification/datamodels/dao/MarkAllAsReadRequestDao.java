/*
 * Request body for the UPDATE_NOTIFICATIONS_AS_READ command. It carries the datetime and the id of
 * the last notification as strings, and both stay null until their setters run.
 */
package com.ixmedex.modules.notification.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class MarkAllAsReadRequestDao extends CommandRequest {
    @JsonProperty("last_notification_datetime")
    private String lastNotificationDateTime;

    @JsonProperty("last_notification_id")
    private String last_notification_id;

    public void setLastNotificationDateTime(String lastNotificationDateTime) {
        this.lastNotificationDateTime = lastNotificationDateTime;
    }

    /**
     * The field keeps the JSON-style name while the setter uses camel case; the key sent is
     * last_notification_id either way.
     */
    public void setLastNotificationId(String last_notification_id) {
        this.last_notification_id = last_notification_id;
    }

    public MarkAllAsReadRequestDao() {
        super("UPDATE_NOTIFICATIONS_AS_READ");

    }

}
