/*
 * Reply model for the 1020 prescription listing: the allow_refill_request string plus a list of
 * PrescriptionObj1020 rows, with unknown keys skipped.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao1020;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionListingResponseDao1020
{
    public GetPrescriptionListingResponseDao1020()
    {
    }

    @JsonProperty("allow_refill_request")
    private String allowRefillRequest = "";

    /**
     * This field has no initializer, so the list is null when the reply omits prescriptions.
     */
    @JsonProperty("prescriptions")
    private List<PrescriptionObj1020> prescriptions;

    public List<PrescriptionObj1020> getPrescriptions()
    {
        return prescriptions;
    }

    public String getAllowRefillRequest()
    {
        return allowRefillRequest;
    }
}
