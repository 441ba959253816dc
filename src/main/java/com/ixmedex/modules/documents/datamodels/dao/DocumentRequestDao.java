/*
 * Paging request for DocumentsApi.getDocumentList, holding start and record_per_page as strings
 * that default to empty, with COMMAND set to GET_DOCUMENT_LIST.
 */
package com.ixmedex.modules.documents.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class DocumentRequestDao extends CommandRequest {
  @JsonProperty("COMMAND")
  private String COMMAND = "GET_DOCUMENT_LIST";
  @JsonProperty("record_per_page")
  private String recordPerPage = "";

  public void setCOMMAND(String COMMAND) {
    this.COMMAND = COMMAND;
  }

  public void setRecordPerPage(String recordPerPage) {
    this.recordPerPage = recordPerPage;
  }

  public void setStart(String start) {
    this.start = start;
  }

  /**
   * This field is declared after the setters but is still serialized as "start".
   */
  @JsonProperty("start")
  private String start = "";

  public DocumentRequestDao() {
    super("GET_DOCUMENT_LIST");
  }


}
