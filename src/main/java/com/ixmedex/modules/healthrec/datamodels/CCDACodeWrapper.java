/*
 * Wraps a single code child element, as found under manufacturedMaterial and playingEntity, so
 * callers reach the CCDACode through getCode.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDACodeWrapper {

    @JacksonXmlProperty(localName = "code")
    private CCDACode code;

    public CCDACode getCode() {
        return code;
    }

    public void setCode(CCDACode code) {
        this.code = code;
    }
}
