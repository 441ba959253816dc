/*
 * Binds a representedOrganization element: one id, a plain-text name, a telecom and an address.
 * Here telecom is a single CCDADataElement, whereas CCDAEntity reads telecom as a list.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAOrganization {

    @JacksonXmlProperty(localName = "id")
    private Id id;
    @JacksonXmlProperty(localName = "name")
    private String name;
    @JacksonXmlProperty(localName = "telecom")
    private CCDADataElement telecom;
    @JacksonXmlProperty(localName = "addr")
    private Addr addr;

    public Addr getAddr() {
        return addr;
    }

    public Id getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CCDADataElement getTelecom() {
        return telecom;
    }

}
