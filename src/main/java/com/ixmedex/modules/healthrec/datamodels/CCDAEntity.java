/*
 * Binds an assigned entity as found under a performer: a list of telecom elements, an assigned
 * person, an organization and an address. Unlike CCDAAssignedAuthor, it also reads telecom and
 * addr.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class CCDAEntity {

    /**
     * Repeated telecom elements sit directly inside the entity, and each becomes one
     * CCDADataElement. When no telecom elements are present, the list stays null.
     */
    @JacksonXmlProperty(localName = "telecom")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<CCDADataElement> telecom;
    @JacksonXmlProperty(localName = "assignedPerson")
    private CCDAAssignedPerson assignedPerson;
    @JacksonXmlProperty(localName = "representedOrganization")
    private CCDAOrganization representedOrganization;
    @JacksonXmlProperty(localName = "addr")
    private Addr addr;

    public Addr getAddr() {
        return addr;
    }

    public CCDAAssignedPerson getAssignedPerson() {
        return assignedPerson;
    }

    public CCDAOrganization getRepresentedOrganization() {
        return representedOrganization;
    }

    public List<CCDADataElement> getTelecom() {
        return telecom;
    }

}
