package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * Procedures sit in a procedure element. getObservations returns the same node as getProcedure.
 */
public class CCDAProcedureEntry extends CCDABaseEntry {

    @JacksonXmlProperty(localName = "procedure")
    private CCDAObservation procedure;

    public CCDAObservation getProcedure() {
        return procedure;
    }

    @Override
    public CCDAObservation getObservations() {
        return procedure;
    }
}
