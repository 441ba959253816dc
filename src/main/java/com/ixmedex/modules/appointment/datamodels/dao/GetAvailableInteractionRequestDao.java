/*
 * Request body for the "GET_INTERACTION_TYPE" command, carrying an office_id and a provider_id set
 * through setters. ignoreUnknown affects only reading JSON, not writing this body.
 */
package com.ixmedex.modules.appointment.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetAvailableInteractionRequestDao extends CommandRequest {

    public GetAvailableInteractionRequestDao() {
        super("GET_INTERACTION_TYPE");
    }

    /**
     * Both ids stay null until they are set.
     */
    @JsonProperty("office_id")
    private String strOfficeId;
    @JsonProperty("provider_id")
    private String strProviderId;

    public void setStrOfficeId(String strOfficeId) {
        this.strOfficeId = strOfficeId;
    }

    public void setStrProviderId(String strProviderId) {
        this.strProviderId = strProviderId;
    }
}
