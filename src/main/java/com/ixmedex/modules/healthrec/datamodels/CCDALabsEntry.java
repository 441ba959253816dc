/*
 * Binds a lab results entry whose main element is an organizer, read as a CCDAObservation. The
 * component list of that observation holds the individual result observations, reached through
 * getObservations or getOrganizer.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDALabsEntry extends CCDABaseEntry{

    @JacksonXmlProperty(localName = "organizer")
    private CCDAObservation organizer;
    @JacksonXmlProperty(localName = "typeCode",isAttribute = true)
    private String typeCode;

    public CCDAObservation getObservations() {
        return organizer;
    }

    public CCDAObservation getOrganizer() {
        return organizer;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
