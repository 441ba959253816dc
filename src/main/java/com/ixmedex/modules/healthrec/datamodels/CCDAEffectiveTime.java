/*
 * Binds an effectiveTime element, which may carry a single value attribute, low and high child
 * elements giving a range, or both. Any part that is absent stays null, so callers must check
 * which form a record uses.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAEffectiveTime {

    @JacksonXmlProperty(localName = "value", isAttribute = true)
    private String value;
    @JacksonXmlProperty(localName = "low")
    private CCDADataElement low;
    @JacksonXmlProperty(localName = "high")
    private CCDADataElement high;

    public CCDADataElement getHigh() {
        return high;
    }

    public CCDADataElement getLow() {
        return low;
    }

    public String getValue() {
        return value;
    }

    public void setHigh(CCDADataElement high) {
        this.high = high;
    }

    public void setLow(CCDADataElement low) {
        this.low = low;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
