/*
 * Request body for fetching one document file. The caller sets the patient and session identifiers
 * plus doc_path and tran_id, which match the fields of the same names in DMDocuments. Jackson
 * writes each field under its @JsonProperty key, with COMMAND set to GET_FILE, and the object is
 * sent through DocumentsApi.getDocumentFile.
 */
package com.ixmedex.modules.documents.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class DocumentFileRequestDao extends CommandRequest {


  /**
   * Every field starts as an empty string, so an unset value is written as "" rather than null.
   */
  @JsonProperty("patient_id")
  private String patient_id = "";
  @JsonProperty("doc_path")
  private String doc_path = "";
  @JsonProperty("tran_id")
  private String tran_id = "";
  /**
   * setCOMMAND changes only this serialized field, not the value handed to the superclass
   * constructor.
   */
  @JsonProperty("COMMAND")
  private String COMMAND = "GET_FILE";
  @JsonProperty("device_id")
  private String device_id = "";
  @JsonProperty("log_id")
  private String log_id = "";
  @JsonProperty("token")
  private String token = "";
  @JsonProperty("patient_portal_login_id")
  private String patient_portal_login_id = "";

  /**
   * Passes the same command name to CommandRequest that the COMMAND field starts with.
   */
  public DocumentFileRequestDao() {
    super("GET_FILE");
  }

  public String getCOMMAND() {
    return COMMAND;
  }

  public String getDevice_id() {
    return device_id;
  }

  public String getDoc_path() {
    return doc_path;
  }

  public String getLog_id() {
    return log_id;
  }

  public String getPatient_id() {
    return patient_id;
  }

  public String getPatient_portal_login_id() {
    return patient_portal_login_id;
  }

  public String getToken() {
    return token;
  }

  public String getTran_id() {
    return tran_id;
  }

  public void setCOMMAND(String COMMAND) {
    this.COMMAND = COMMAND;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public void setDoc_path(String doc_path) {
    this.doc_path = doc_path;
  }

  public void setLog_id(String log_id) {
    this.log_id = log_id;
  }

  public void setPatient_id(String patient_id) {
    this.patient_id = patient_id;
  }

  public void setPatient_portal_login_id(String patient_portal_login_id) {
    this.patient_portal_login_id = patient_portal_login_id;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setTran_id(String tran_id) {
    this.tran_id = tran_id;
  }
}
