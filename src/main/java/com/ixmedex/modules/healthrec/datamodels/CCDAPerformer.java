/*
 * Binds a performer element: its time child as a CCDADataElement, and its assignedEntity, a
 * CCDAEntity that carries the person, organization, telecom list and address.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAPerformer {

    @JacksonXmlProperty(localName = "time")
    private CCDADataElement time;

    @JacksonXmlProperty(localName = "assignedEntity")
    private CCDAEntity assignedEntity;

    public CCDAEntity getAssignedEntity() {
        return assignedEntity;
    }

    public CCDADataElement getTime() {
        return time;
    }

}
