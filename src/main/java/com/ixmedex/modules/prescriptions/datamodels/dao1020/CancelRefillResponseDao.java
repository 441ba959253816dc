/*
 * Empty reply model; with unknown keys ignored, any JSON object maps to a blank instance.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao1020;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelRefillResponseDao
{
    public CancelRefillResponseDao()
    {
    }

}
