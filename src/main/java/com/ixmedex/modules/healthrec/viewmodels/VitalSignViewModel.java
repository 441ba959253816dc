/*
 * Mutable holder for one vital sign reading with label, value, unit and time strings. The value is
 * kept as text, so no numeric conversion or unit handling happens here.
 */
package com.ixmedex.modules.healthrec.viewmodels;

public class VitalSignViewModel {

    private String label;
    private String value;
    private String unit;
    private String time;

    public String getTime() {
        return time;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public void setLabel(String label) {

        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
