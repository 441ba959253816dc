/*
 * Sends one zip string under the VALIDATE_ZIP command.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class ValidateZipRequestDao extends CommandRequest {

    public ValidateZipRequestDao() {
        super("VALIDATE_ZIP");
    }

    /**
     * zip is package-private with no getter, and it is null until setZip runs.
     */
    @JsonProperty("zip")
    String zip;

    public void setZip(String zip) {
        this.zip = zip;
    }
}
