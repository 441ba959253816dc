/*
 * Request body for the meeting-details call, serialized by Jackson with the keys given in the
 * annotations. The command and product id are fixed by field initializers. The device fields and
 * schedule id come from the constructor or the setters. TelevisitModelImpl overwrites the
 * timezone, name, type, model and OS fields just before sending. @Keep keeps the class and its
 * fields through shrinking, so reflection-based serialization still finds them.
 */
package com.ixmedex.imscare.televisit.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class TelevisitDetailRequestDao {
    /**
     * Sent as COMMAND on every request; there is no setter, so every instance carries the same
     * value.
     */
    @JsonProperty("COMMAND")
    private String strCommand = "TELEVISIT_MEETING_DETAILS";
    @JsonProperty("product_id")
    private String productId = "33";
    @JsonProperty("device_timezone")
    private String deviceTimezone;
    @JsonProperty("device_id")
    private String deviceId;
    @JsonProperty("device_name")
    private String deviceName;
    @JsonProperty("device_token")
    private String deviceToken;
    @JsonProperty("device_type")
    private String deviceType;
    @JsonProperty("model_no")
    private String modelNo;
    @JsonProperty("os_version")
    private String osVersion;
    @JsonProperty("schedule_id")
    private String scheduleId;

    /**
     * Sets every device field at once. Of these, deviceId, deviceToken and scheduleId are the ones
     * the model does not refill before sending.
     */
    public TelevisitDetailRequestDao(String deviceTimezone, String deviceId, String deviceName, String deviceToken, String deviceType, String modelNo, String osVersion, String scheduleId) {
        this.deviceTimezone = deviceTimezone;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.modelNo = modelNo;
        this.osVersion = osVersion;
        this.scheduleId = scheduleId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * No-argument constructor for Jackson and for callers that fill fields through setters; every
     * field except the two constants starts as null.
     */
    public TelevisitDetailRequestDao() {
    }
}
