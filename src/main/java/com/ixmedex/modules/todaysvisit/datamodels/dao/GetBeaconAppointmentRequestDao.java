/*
 * Request sent under GET_BEACON_APPOINTMENT carrying an office code, an office id and an integer
 * forms_required.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class GetBeaconAppointmentRequestDao extends CommandRequest {
    @JsonProperty("office_code")
    private String office_code;

    /**
     * forms_required is an int the constructor never sets, so it is 0 until setForms_required
     * runs.
     */
    @JsonProperty("forms_required")
    private int forms_required;
    private String office_id;

    public GetBeaconAppointmentRequestDao() {
        super("GET_BEACON_APPOINTMENT");
        office_code = "";
        office_id = "";

    }


    public int getForms_required() {
        return forms_required;
    }

    public String getOffice_code() {
        return office_code;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setForms_required(int forms_required) {
        this.forms_required = forms_required;
    }

    public void setOffice_code(String office_code) {
        this.office_code = office_code;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }
}
