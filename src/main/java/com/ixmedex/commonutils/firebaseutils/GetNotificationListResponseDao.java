/*
 * Jackson data object for one notification entry of a notification list response, each field bound
 * to a snake_case JSON key. Plain getters and setters expose every field, and most fields are
 * strings, including the read and opened flags. Unknown JSON keys are skipped on reading, and null
 * fields are left out on writing.
 */
package com.ixmedex.commonutils.firebaseutils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Ignoring unknown keys lets the server add fields without breaking parsing; NON_NULL drops null
 * fields when this object is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetNotificationListResponseDao implements Serializable {
    /**
     * Identifies the notification; kept as a string like the other ids here.
     */
    @JsonProperty("notification_id")
    private String notificationId;

    @JsonProperty("notification_text")
    private String notificationText;

    @JsonProperty("push_notification_text")
    private String pushNotificationText;

    /**
     * Raw date-time text; no parsing or timezone handling is applied in this class.
     */
    @JsonProperty("notification_datetime")
    private String notificationDatetime;

    @JsonProperty("module_id")
    private String moduleId;

    @JsonProperty("title")
    private String title;

    /**
     * Nested object under notification_data; null when the key is absent. Java serialization of
     * this class also requires NotificationDm to be serializable, since the field is not
     * transient.
     */
    @JsonProperty("notification_data")
    private NotificationDm notificationDm = null;

    @JsonProperty("patient_id")
    private String patientId;

    /**
     * Read and opened states (this and isOpened) are strings, so callers compare their text rather
     * than test a boolean.
     */
    @JsonProperty("is_read")
    private String isRead;

    @JsonProperty("is_opened")
    private String isOpened;

    @JsonProperty("emp_id")
    private String empID;

    /**
     * Starts as an empty string rather than null, so a response without joined_datetime leaves it
     * empty, and under NON_NULL it is still written out.
     */
    @JsonProperty("joined_datetime")
    private String joinedTime = "";

    /**
     * Same empty-string default as joinedTime, for a missing appointment_datetime.
     */
    @JsonProperty("appointment_datetime")
    private String appointmentTime = "";

    @JsonProperty("device_timezone")
    private String deviceTimezone;

    @JsonProperty("schedule_id")
    private String scheduleId;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getDeviceTimezone() {
        return deviceTimezone;
    }

    public String getEmpID() {
        return empID;
    }

    public String getIsOpened() {
        return isOpened;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getJoinedTime() {
        return joinedTime;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getNotificationDatetime() {
        return notificationDatetime;
    }

    public NotificationDm getNotificationDm() {
        return notificationDm;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPushNotificationText() {
        return pushNotificationText;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    /**
     * Returns the title field; the getter's name differs from the field and from setTitle.
     */
    public String getTitleText() {
        return title;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setDeviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
    }

    public void setEmpID(String empID) {
        this.empID = empID;
    }

    public void setIsOpened(String isOpened) {
        this.isOpened = isOpened;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setJoinedTime(String joinedTime) {
        this.joinedTime = joinedTime;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setNotificationDatetime(String notificationDatetime) {
        this.notificationDatetime = notificationDatetime;
    }

    public void setNotificationDm(NotificationDm notificationDm) {
        this.notificationDm = notificationDm;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPushNotificationText(String pushNotificationText) {
        this.pushNotificationText = pushNotificationText;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists every field except notificationDm, whose contents are not printed.
        return "GetNotificationListResponseDao{" +
                "notificationId='" + notificationId + '\'' +
                ", notificationText='" + notificationText + '\'' +
                ", pushNotificationText='" + pushNotificationText + '\'' +
                ", notificationDatetime='" + notificationDatetime + '\'' +
                ", moduleId='" + moduleId + '\'' +
                ", title='" + title + '\'' +
                ", patientId='" + patientId + '\'' +
                ", isRead='" + isRead + '\'' +
                ", isOpened='" + isOpened + '\'' +
                ", empID='" + empID + '\'' +
                ", joinedTime='" + joinedTime + '\'' +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", deviceTimezone='" + deviceTimezone + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                '}';
    }


}
