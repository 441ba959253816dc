/*
 * Binds an entryRelationship element, whose nested statement is read either as an act or as an
 * observation. Whichever child is missing stays null.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAEntryRelationShip {

    @JacksonXmlProperty(localName = "act")
    private CCDAObservation act;
    @JacksonXmlProperty(localName = "observation")
    private CCDAObservation observation;

    public CCDAObservation getAct() {
        return act;
    }

    public CCDAObservation getObservation() {
        return observation;
    }

}
