/*
 * Empty reply model; unknown keys are ignored, so any JSON object yields a blank instance.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao1020;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestOrUpdateRefillResponseDao
{
    public RequestOrUpdateRefillResponseDao()
    {
    }

}
