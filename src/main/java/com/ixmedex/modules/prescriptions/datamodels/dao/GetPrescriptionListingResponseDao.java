/*
 * Reply model for the older prescription listing: an allow_refill_request string and a list of
 * PrescriptionObj rows, with unknown reply keys skipped.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionListingResponseDao
{
    public GetPrescriptionListingResponseDao()
    {
    }

    @JsonProperty("allow_refill_request")
    private String allowRefillRequest = "";

    /**
     * Left uninitialized, so getPrescriptions returns null, not an empty list, when the reply has
     * no prescriptions key.
     */
    @JsonProperty("prescriptions")
    private List<PrescriptionObj> prescriptions;

    public List<PrescriptionObj> getPrescriptions()
    {
        return prescriptions;
    }

    public String getAllowRefillRequest()
    {
        return allowRefillRequest;
    }
}
