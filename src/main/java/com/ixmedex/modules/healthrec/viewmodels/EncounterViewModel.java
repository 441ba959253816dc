/*
 * Mutable holder for an encounter's title, detail, start and end, all kept as strings. Start and
 * end are stored exactly as set with no date parsing, and any field not set reads as null.
 */
package com.ixmedex.modules.healthrec.viewmodels;

public class EncounterViewModel {

    private String title;
    private String detail;
    private String start;
    private String end;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getDetail() {
        return detail;
    }

    public String getEnd() {
        return end;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
