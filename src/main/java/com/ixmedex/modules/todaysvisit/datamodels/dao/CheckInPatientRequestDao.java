/*
 * Builds the check-in request for a schedule entry at an office. It is tagged with the fixed
 * command string CHECKIN_PATIENT passed to CommandRequest, and its three strings are filled
 * through setters.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.ixmedex.modules.application.CommandRequest;

public class CheckInPatientRequestDao extends CommandRequest {
    private String schedule_id;
    private String office_id;
    private String warning_accepted;

    /**
     * Every field starts non-null: both ids are empty and warning_accepted is "N". A request sent
     * without setters still carries a value for each field.
     */
    public CheckInPatientRequestDao() {
        super("CHECKIN_PATIENT");
        schedule_id = "";
        office_id = "";
        warning_accepted = "N";
    }


    public String getOffice_id() {
        return office_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public String getWarning_accepted() {
        return warning_accepted;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setWarning_accepted(String warning_accepted) {
        this.warning_accepted = warning_accepted;
    }
}
