/*
 * Jackson-bound pair of clinic and office ids read from the clinic_id and office_id keys; any
 * other keys in the JSON are ignored, and an absent key leaves its field null.
 */
package com.ixmedex.modules.commondatamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DmQRCode {

    @JsonProperty("clinic_id")
    private String clinicId;

    @JsonProperty("office_id")
    private String officeId;

    public String getClinicId() {
        return clinicId;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }
}
