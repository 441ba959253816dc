/*
 * Binds a problem entry: the nested act element and the typeCode attribute. Its shape matches
 * CCDAAllergyEntry, and getObservations returns the act so section code handles it like any other
 * CCDABaseEntry.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAProblemEntry extends CCDABaseEntry{

    @JacksonXmlProperty(localName = "act")
    private CCDAObservation act;
    @JacksonXmlProperty(localName = "typeCode", isAttribute = true)
    private String typeCode;

    public CCDAObservation getAct() {
        return act;
    }

    public CCDAObservation getObservations() {
        return act;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
