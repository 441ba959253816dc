/*
 * Payload of the document-list response. Jackson fills documentsList from "docs" and fills the
 * unread count, kept as text, from "unread_doc_count". It skips any other keys.
 */
package com.ixmedex.modules.documents.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.documents.datamodels.DMDocuments;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentsResponseDao implements Serializable {

  /**
   * This field stays null when the key is missing, so callers must check before iterating.
   */
  @JsonProperty("docs")
  private List<DMDocuments> documentsList;
  @JsonProperty("unread_doc_count")
  private String unreadDocCount;

  public List<DMDocuments> getDocumentsList() {
    return documentsList;
  }

  public String getUnreadDocCount() {
    return unreadDocCount;
  }

  public void setDocumentsList(List<DMDocuments> documentsList) {
    this.documentsList = documentsList;
  }

  public void setUnreadDocCount(String unreadDocCount) {
    this.unreadDocCount = unreadDocCount;
  }
}
