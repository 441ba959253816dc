/*
 * Request body sent through DocumentsApi.setDocumentRead to mark one document, identified by
 * tran_id, as read for a patient and session. COMMAND is fixed at SET_DOC_READ. Unset fields are
 * written as empty strings.
 */
package com.ixmedex.modules.documents.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

@Keep
public class DocumentReadRequestDao extends CommandRequest {


  @JsonProperty("patient_id")
  private String patient_id = "";
  @JsonProperty("tran_id")
  private String tran_id = "";
  @JsonProperty("COMMAND")
  private String COMMAND = "SET_DOC_READ";
  @JsonProperty("device_id")
  private String device_id = "";
  @JsonProperty("log_id")
  private String log_id = "";
  @JsonProperty("token")
  private String token = "";
  @JsonProperty("patient_portal_login_id")
  private String patient_portal_login_id = "";

  public DocumentReadRequestDao() {
    super("SET_DOC_READ");
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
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
