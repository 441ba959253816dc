/*
 * Generic envelope pairing a status code, description and build version with a payload of type R;
 * unknown JSON keys are ignored.
 */
package com.ixmedex.commonutils.network;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Wrapper object to manage response status and data
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseObject<R>  {

    /**
     * Status as text; RxResponseHandler treats "1" as success.
     */
    private String code;
    private String description;
    private String patientapp_build_version;
    private R data;

    public String getCode() {
        return code;
    }

    public R getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getPatientapp_build_version() {
        return patientapp_build_version;
    }
}
