/*
 * Binds one allergy entry from CCDA XML: the nested act element and the typeCode attribute.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAAllergyEntry extends CCDABaseEntry{

    @JacksonXmlProperty(localName = "act")
    private CCDAObservation act;
    @JacksonXmlProperty(localName = "typeCode", isAttribute = true)
    private String typeCode;

    public CCDAObservation getAct() {
        return act;
    }

    /**
     * Implements the abstract accessor from CCDABaseEntry by returning the same act object as
     * getAct, so generic section code reads the entry without knowing its type.
     */
    public CCDAObservation getObservations() {
        return act;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setAct(CCDAObservation act) {
        this.act = act;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

}
