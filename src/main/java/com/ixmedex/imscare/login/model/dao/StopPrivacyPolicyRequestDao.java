/*
 * Request body that sends a privacy version with the STOP_POLICY_DISPLAY command.
 */
package com.ixmedex.imscare.login.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@Keep
public class StopPrivacyPolicyRequestDao extends CommandRequest {
    @JsonProperty("privacy_version")
    private String privacy_version;

    public StopPrivacyPolicyRequestDao() {
        super("STOP_POLICY_DISPLAY");
    }

    public void setPrivacy_version(String str) {
        this.privacy_version = str;
    }
}
