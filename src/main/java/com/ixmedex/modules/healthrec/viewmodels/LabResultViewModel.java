/*
 * Mutable holder for one lab result with its result, display text, unit, code and date as plain
 * strings. Setters store values unchanged with no parsing or checks, and unset fields read as
 * null.
 */
package com.ixmedex.modules.healthrec.viewmodels;

public class LabResultViewModel {

    private String result;
    private String display;
    private String unit;
    private String code;
    private String date;

    public String getResult() {
        return result;
    }

    public String getDisplay() {
        return display;
    }

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
