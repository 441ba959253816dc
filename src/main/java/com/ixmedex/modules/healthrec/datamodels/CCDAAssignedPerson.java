/*
 * Wraps the name element under an assignedPerson so that it binds to a CCDAName.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAAssignedPerson {

    @JacksonXmlProperty(localName = "name")
    private CCDAName name;

    public CCDAName getName() {
        return name;
    }
}
