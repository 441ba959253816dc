/*
 * Request body for the "REQUEST_FOR_APPOINTMENT" command: the command name goes to CommandRequest,
 * callers fill the fields through setters, and Jackson writes each private field under its
 * @JsonProperty name. There are no getters, so the annotations on the fields are what put them
 * into the JSON. @Keep stops the Android shrinker from removing or renaming the class.
 */
package com.ixmedex.modules.appointment.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;
import com.ixmedex.modules.application.PatientProfile;

@Keep
public class AddAppointmentRequestDao extends CommandRequest {

    public AddAppointmentRequestDao() {
        // The command string is fixed here; it is the only value this class passes to the
        // superclass.
        super("REQUEST_FOR_APPOINTMENT");
    }

    @JsonProperty("email")
    private String strEmail;

    /**
     * Starts as an empty string rather than null, so "id" has a string value even when the setter
     * is never called.
     */
    @JsonProperty("id")
    private String strId = "";

    @JsonProperty("office_id")
    private String strOfficeId;

    /**
     * Computed once, when the object is built, from PatientProfile.get() as "last, first"; for
     * example, last name Doe and first name Jane give "Doe, Jane". PatientProfile must be usable
     * before construction, and a later setStrPatientName call replaces this value.
     */
    @JsonProperty("patient_name")
    private String strPatientName = PatientProfile.get().getLastname() + ", " + PatientProfile.get().getFirstname();

    @JsonProperty("phone")
    private String strPhone;

    /**
     * The four preferred_* fields hold one requested window as separate date and time strings; the
     * class does not check their format or that the start comes before the end.
     */
    @JsonProperty("preferred_from_date_1")
    private String strPreferredFromDate1;

    @JsonProperty("preferred_from_time_1")
    private String strPreferredFromTime1;

    @JsonProperty("preferred_to_date_1")
    private String strPreferredToDate1;

    @JsonProperty("preferred_to_time_1")
    private String strPreferredToTime1;

    @JsonProperty("provider_id")
    private String strProviderId;

    @JsonProperty("reason")
    private String strReason;

    /**
     * Defaults to "N" when the setter is not called.
     */
    @JsonProperty("requested_next_available")
    private String strRequestedNextAvailable = "N";

    public void setStrEmail(String strEmail) {
        this.strEmail = strEmail;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setStrOfficeId(String strOfficeId) {
        this.strOfficeId = strOfficeId;
    }

    /**
     * Overrides the name derived from the profile at construction.
     */
    public void setStrPatientName(String strPatientName) {
        this.strPatientName = strPatientName;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }

    public void setStrPreferredFromDate1(String strPreferredFromDate1) {
        this.strPreferredFromDate1 = strPreferredFromDate1;
    }

    public void setStrPreferredFromTime1(String strPreferredFromTime1) {
        this.strPreferredFromTime1 = strPreferredFromTime1;
    }

    public void setStrPreferredToDate1(String strPreferredToDate1) {
        this.strPreferredToDate1 = strPreferredToDate1;
    }

    public void setStrPreferredToTime1(String strPreferredToTime1) {
        this.strPreferredToTime1 = strPreferredToTime1;
    }

    public void setStrProviderId(String strProviderId) {
        this.strProviderId = strProviderId;
    }

    public void setStrReason(String strReason) {
        this.strReason = strReason;
    }

    public void setStrRequestedNextAvailable(String strRequestedNextAvailable) {
        this.strRequestedNextAvailable = strRequestedNextAvailable;
    }

}
