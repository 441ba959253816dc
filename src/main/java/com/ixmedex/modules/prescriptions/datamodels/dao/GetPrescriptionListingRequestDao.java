/*
 * Request body for GET_PRESCRIPTION_LIST, the command passed to CommandRequest, carrying the start
 * and record_per_page values as strings.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class GetPrescriptionListingRequestDao extends CommandRequest
{
    public GetPrescriptionListingRequestDao()
    {
        super("GET_PRESCRIPTION_LIST");
    }

    /**
     * Both values start as an empty string, so an unset one is sent as "" unless the mapper drops
     * empty values.
     */
    @JsonProperty("record_per_page")
    private String recordPerPage = "";

    @JsonProperty("start")
    private String start = "";

    public void setRecordPerPage(String recordPerPage)
    {
        this.recordPerPage = recordPerPage;
    }

    public void setStart(String start)
    {
        this.start = start;
    }
}
