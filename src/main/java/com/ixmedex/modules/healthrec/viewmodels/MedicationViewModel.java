/*
 * Mutable holder for a medication entry's type, status, kind, source and note strings. Setters
 * store exactly what they are given, no field is checked or derived from another, and an unset
 * field reads as null.
 */
package com.ixmedex.modules.healthrec.viewmodels;

public class MedicationViewModel {

    private String type;
    private String status;
    private String kind;
    private String source;
    private String note;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getKind() {
        return kind;
    }

    public String getNote() {
        return note;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
