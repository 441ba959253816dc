/*
 * Request for the "GET_OFFICE_LIST" command that carries no fields beyond what CommandRequest
 * supplies.
 */
package com.ixmedex.modules.appointment.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixmedex.modules.application.CommandRequest;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetOfficeRequestDao extends CommandRequest {

    public GetOfficeRequestDao() {
        super("GET_OFFICE_LIST");
    }
}
