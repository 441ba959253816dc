/*
 * Request for the "GET_PROVIDER_LIST" command; it adds only office_id, which stays null until
 * setStrOfficeId is called.
 */
package com.ixmedex.modules.appointment.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@Keep
public class GetProviderRequestDao extends CommandRequest {

    public GetProviderRequestDao() {
        super("GET_PROVIDER_LIST");
    }

    @JsonProperty("office_id")
    private String strOfficeId;

    public void setStrOfficeId(String strOfficeId) {
        this.strOfficeId = strOfficeId;
    }
}
