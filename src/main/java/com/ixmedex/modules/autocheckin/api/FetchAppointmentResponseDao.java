/*
 * Holds one appointment record read from JSON: transaction id, office name, status, room, doctor
 * and scheduled time. Every value is kept as a raw string with no parsing. Jackson fills the
 * private fields through their @JsonProperty names, since the class has no setters.
 */
package com.ixmedex.modules.autocheckin.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing, and null fields are left out when the object
 * is written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FetchAppointmentResponseDao implements Serializable {
  @JsonProperty("tran_id")
  private String tran_id;

  @JsonProperty("office_name")
  private String office_name;

  @JsonProperty("app_status")
  private String app_status;

  @JsonProperty("room")
  private String room;

  @JsonProperty("doctor")
  private String doctor;

  @JsonProperty("schedule_time")
  private String schedule_time;

  public String getTran_id() {
    return tran_id;
  }

  public String getOffice_name() {
    return office_name;
  }

  public String getApp_status() {
    return app_status;
  }

  public String getRoom() {
    return room;
  }

  public String getDoctor() {
    return doctor;
  }

  public String getSchedule_time() {
    return schedule_time;
  }
}
