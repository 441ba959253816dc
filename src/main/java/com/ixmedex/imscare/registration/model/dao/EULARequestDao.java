/*
 * Request body for the UPDATE_EULA_FOR_USER command; Jackson serializes its EULA version under the
 * key eula_version.
 */
package com.ixmedex.imscare.registration.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@Keep
public class EULARequestDao extends CommandRequest {
    @JsonProperty("eula_version")
    private String eulaVersion;

    public EULARequestDao() {
        // Fixes the command name that is passed to the CommandRequest base.
        super("UPDATE_EULA_FOR_USER");
    }

    public void setEulaVersion(String eulaVersion) {
        this.eulaVersion = eulaVersion;
    }
}
