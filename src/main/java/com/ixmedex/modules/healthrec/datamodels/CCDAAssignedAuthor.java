/*
 * Holds an author's assignedPerson and representedOrganization child elements, which Jackson reads
 * into private fields. There are no setters, so other code cannot change the values once read.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAAssignedAuthor {

    @JacksonXmlProperty(localName = "assignedPerson")
    private CCDAAssignedPerson assignedPerson;
    @JacksonXmlProperty(localName = "representedOrganization")
    private CCDAOrganization representedOrganization;

    public CCDAAssignedPerson getAssignedPerson() {
        return assignedPerson;
    }

    public CCDAOrganization getRepresentedOrganization() {
        return representedOrganization;
    }

}
