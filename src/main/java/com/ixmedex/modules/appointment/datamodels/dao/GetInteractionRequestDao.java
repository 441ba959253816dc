/*
 * Request for the "INTERACTION_TYPE_LIST" command that carries no fields beyond what
 * CommandRequest supplies.
 */
package com.ixmedex.modules.appointment.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixmedex.modules.application.CommandRequest;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetInteractionRequestDao extends CommandRequest {

    public GetInteractionRequestDao() {
        super("INTERACTION_TYPE_LIST");
    }
}
