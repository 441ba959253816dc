package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * A substanceAdministration (a medication or an immunization given). Besides the observation
 * fields (effectiveTime low, statusCode) it has the consumable that names the drug or vaccine.
 */
public class CCDASubstanceAdministration extends CCDAObservation {

    @JacksonXmlProperty(localName = "consumable")
    private CCDAConsumable consumable;

    public CCDAConsumable getConsumable() {
        return consumable;
    }
}
