/*
 * Request body for the UPDATE_SETTINGS command, naming which setting changes and, for idle time,
 * the new value.
 */
package com.ixmedex.modules.settings.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class SettingsRequestDao extends CommandRequest {

    @JsonIgnore
    public static final String COMMAND = "UPDATE_SETTINGS";

    @JsonIgnore
    public static final String CHANGE_IDLE_TIME = "CHANGE_IDLE_TIME";

    @JsonProperty("idle_time")
    private String strIdleTime;

    @JsonProperty("setting_name")
    private String strSettingName;

    /**
     * The command is always UPDATE_SETTINGS. SettingsPresenterImpl passes "CHANGE_IDLE_TIME" as
     * the setting name, which matches CHANGE_IDLE_TIME.
     */
    public SettingsRequestDao(String settingName) {
        super(COMMAND);
        this.strSettingName = settingName;
    }

    /**
     * Holds only the leading number of the chosen option.
     */
    public void setStrIdleTime(String strIdleTime) {
        this.strIdleTime = strIdleTime;
    }
}
