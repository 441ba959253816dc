package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * Social history (smoking status) entries hold one observation element.
 */
public class CCDASocialHistoryEntry extends CCDABaseEntry {

    @JacksonXmlProperty(localName = "observation")
    private CCDAObservation observation;

    @Override
    public CCDAObservation getObservations() {
        return observation;
    }
}
