package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * A coded element (code, statusCode, value, languageCode, ...). All four are attributes: a coded
 * value carries code and displayName, a measured value carries value and unit.
 */
public class CCDACode {

    @JacksonXmlProperty(localName = "code", isAttribute = true)
    private String code;

    @JacksonXmlProperty(localName = "displayName", isAttribute = true)
    private String displayName;

    @JacksonXmlProperty(localName = "value", isAttribute = true)
    private String value;

    @JacksonXmlProperty(localName = "unit", isAttribute = true)
    private String unit;

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
