/*
 * Binds a medication entry around its substanceAdministration element.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAMedicationsEntry extends CCDABaseEntry{

    @JacksonXmlProperty(localName = "substanceAdministration")
    private CCDASubstanceAdministration substanceAdministration;

    public CCDASubstanceAdministration getSubstanceAdministration() {
        return substanceAdministration;
    }

    public void setSubstanceAdministration(CCDASubstanceAdministration substanceAdministration) {
        this.substanceAdministration = substanceAdministration;
    }

    /**
     * Narrows the return type to CCDASubstanceAdministration. The language allows this only
     * because that class is a CCDAObservation subtype, so generic code still sees an observation.
     */
    public CCDASubstanceAdministration getObservations(){
        return substanceAdministration;
    }
}
