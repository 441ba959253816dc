/*
 * Holds one document entry from the document-list response, with every value, dates and the read
 * flag included, kept as a String. The getters and setters follow the snake_case keys, which lets
 * Jackson map them by name.
 */
package com.ixmedex.modules.documents.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * With no ignoreUnknown = true here, unlike DocumentsResponseDao, this annotation ignores no
 * properties, so the mapper's own configuration decides what happens to unknown keys.
 */
@JsonIgnoreProperties
public class DMDocuments implements Serializable {
  private String doc_path;
  private String category_type;
  private String description;
  /**
   * Read flag as text; DocumentsAdapter treats only "N", in any case, as unread.
   */
  private String is_read;
  private String note;
  private String doc_type;
  private String tran_id;
  /**
   * DocumentsAdapter parses this as yyyy-MM-dd text for display.
   */
  private String tran_date;
  private String pn_date;

  /**
   * The no-argument constructor lets Jackson create an instance and then fill it through the
   * setters.
   */
  public DMDocuments() {

  }

  public String getCategory_type() {
    return category_type;
  }

  public String getDescription() {
    return description;
  }

  public String getDoc_path() {
    return doc_path;
  }

  public String getDoc_type() {
    return doc_type;
  }

  public String getIs_read() {
    return is_read;
  }

  public String getNote() {
    return note;
  }

  public String getPn_date() {
    return pn_date;
  }

  public String getTran_date() {
    return tran_date;
  }

  public String getTran_id() {
    return tran_id;
  }

  public void setCategory_type(String category_type) {
    this.category_type = category_type;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDoc_path(String doc_path) {
    this.doc_path = doc_path;
  }

  public void setDoc_type(String doc_type) {
    this.doc_type = doc_type;
  }

  public void setIs_read(String is_read) {
    this.is_read = is_read;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setPn_date(String pn_date) {
    this.pn_date = pn_date;
  }

  public void setTran_date(String tran_date) {
    this.tran_date = tran_date;
  }

  public void setTran_id(String tran_id) {
    this.tran_id = tran_id;
  }
}
