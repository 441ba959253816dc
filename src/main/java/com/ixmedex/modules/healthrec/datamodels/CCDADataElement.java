/*
 * Holds small XML elements whose content lives entirely in attributes. The use, value, xmlString,
 * lineNumber and xpath attributes are all read as plain strings with no parsing, so numbers and
 * timestamps in value stay as text for callers to interpret. The class is reused for author and
 * performer times, for telecom entries, and for the low and high bounds of an effective time.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDADataElement {

    @JacksonXmlProperty(localName = "use", isAttribute = true)
    private String use;
    @JacksonXmlProperty(localName = "value", isAttribute = true)
    private String value;
    @JacksonXmlProperty(localName = "xmlString", isAttribute = true)
    private String xmlString;
    /**
     * Kept as a String, so a non-numeric lineNumber attribute still binds without a conversion
     * error.
     */
    @JacksonXmlProperty(localName = "lineNumber", isAttribute = true)
    private String lineNumber;
    @JacksonXmlProperty(localName = "xpath", isAttribute = true)
    private String xpath;


    public String getLineNumber() {
        return lineNumber;
    }

    public String getUse() {
        return use;
    }

    public String getValue() {
        return value;
    }

    public String getXmlString() {
        return xmlString;
    }

    public String getXpath() {
        return xpath;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }

}
