/*
 * Holds the check-in reply: a flag, the check-in id, the schedule id, an all-forms-signed marker
 * and a list of DmForms. Jackson fills it from the keys named by @JsonProperty and skips unknown
 * keys because of ignoreUnknown. When the object is written back out, null fields are left out.
 * @Keep stops code shrinking from stripping or renaming the class, which this reflective mapping
 * depends on.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;

import java.io.Serializable;
import java.util.List;

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckInPatientResponseDao implements Serializable {
    @JsonProperty("checkin_flag")
    private String checkin_flag;
    @JsonProperty("checkin_id")
    private String checkin_id;
    @JsonProperty("schedule_id")
    private String schedule_id;
    @JsonProperty("all_forms_signed")
    private String all_forms_signed;
    @JsonProperty("forms")
    private List<DmForms> forms;

    /**
     * The four strings start empty, so a reply that lacks those keys still yields empty strings;
     * an explicit JSON null overwrites them with null. forms has no default, so getForms returns
     * null when the key is absent, and NON_NULL then drops it on output.
     */
    public CheckInPatientResponseDao() {
        checkin_flag = "";
        checkin_id = "";
        schedule_id = "";
        all_forms_signed = "";
    }

    public String getAll_forms_signed() {
        return all_forms_signed;
    }

    public String getCheckin_flag() {
        return checkin_flag;
    }

    public String getCheckin_id() {
        return checkin_id;
    }

    public List<DmForms> getForms() {
        return forms;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setAll_forms_signed(String all_forms_signed) {
        this.all_forms_signed = all_forms_signed;
    }

    public void setCheckin_flag(String checkin_flag) {
        this.checkin_flag = checkin_flag;
    }

    public void setCheckin_id(String checkin_id) {
        this.checkin_id = checkin_id;
    }

    public void setForms(List<DmForms> forms) {
        this.forms = forms;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }
}
