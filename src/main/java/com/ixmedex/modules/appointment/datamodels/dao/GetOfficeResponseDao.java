/*
 * Reads an office-list reply: the JSON array under "office" becomes officeList and unknown keys
 * are skipped. If the key is missing, getOfficeList returns null.
 */
package com.ixmedex.modules.appointment.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.appointment.datamodels.Office;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetOfficeResponseDao {

    @JsonProperty("office")
    private List<Office> officeList;

    public List<Office> getOfficeList() {
        return officeList;
    }
}
