/*
 * Holds one calendar day record of an ART cycle: its date, cycle day, cycle start and end, and the
 * appointment, instruction and prescription texts, plus a prescription display flag, all kept as
 * strings bound by Jackson. getInstructionDateObj turns the date string into a Date for the
 * adapter's formatting and its today-or-later check, and the decorators read the appointment,
 * instruction and prescription texts to place their dots.
 */
package com.ixmedex.modules.artcalendar.datamodel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.utils.DateUtils3;

import java.util.Date;

/**
 * Unknown JSON keys are ignored, so extra fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DmCalender {
    @JsonProperty("appointment")
    private String appointment;
    /**
     * Kept as text; the adapter parses it and blanks empty or negative values.
     */
    @JsonProperty("cycle_day")
    private String cycleDay;
    @JsonProperty("cycle_end_date")
    private String cycleEndDate;
    @JsonProperty("cycle_start_date")
    private String cycleStartDate;
    @JsonProperty("dayname")
    private String dayname;
    @JsonProperty("instruction")
    private String instruction;
    @JsonProperty("instruction_date")
    private String instructionDate;
    /**
     * Has a getter but no setter, so it is filled only by Jackson through the annotated field; the
     * adapter hides the prescription when it equals "0" and the version check passes.
     */
    @JsonProperty("le_show_presc")
    private String leShowPresc;
    @JsonProperty("patient_id")
    private String patientId;
    @JsonProperty("prescription")
    private String prescription;
    @JsonProperty("start_date_colname")
    private String startDateColname;
    @JsonProperty("tran_id_list")
    private String tranIdList;

    public String getAppointment() {
        return this.appointment;
    }

    public String getCycleDay() {
        return this.cycleDay;
    }

    public String getCycleEndDate() {
        return this.cycleEndDate;
    }

    public String getCycleStartDate() {
        return this.cycleStartDate;
    }

    public String getDayname() {
        return this.dayname;
    }

    public String getInstruction() {
        return this.instruction;
    }

    public String getInstructionDate() {
        return this.instructionDate;
    }

    /**
     * Parses the stored string with the yyyy-MM-dd pattern on every call and caches nothing; the
     * adapter calls it twice for each bound row.
     */
    public Date getInstructionDateObj() {
        try {
            return DateUtils3.parse(this.instructionDate, "yyyy-MM-dd");
        } catch (InvalidDateFormatException e) {
            // A string that does not match the pattern yields null after the stack trace is
            // printed, and the adapter treats null as no date, giving blank date text and disabled
            // row texts.
            e.printStackTrace();
            return null;
        }
    }

    public String getLeShowPresc() {
        return this.leShowPresc;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public String getPrescription() {
        return this.prescription;
    }

    public String getStartDateColname() {
        return this.startDateColname;
    }

    public String getTranIdList() {
        return this.tranIdList;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public void setCycleDay(String cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleStartDate(String cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setInstructionDate(String instructionDate) {
        this.instructionDate = instructionDate;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public void setStartDateColname(String startDateColname) {
        this.startDateColname = startDateColname;
    }

    public void setTranIdList(String tranIdList) {
        this.tranIdList = tranIdList;
    }
}
