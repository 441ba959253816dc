/*
 * Binds a goal entry whose main content is a direct observation element. getObservations returns
 * that observation, so the entry matches the other CCDABaseEntry types.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAGoalEntry extends CCDABaseEntry{

    @JacksonXmlProperty(localName = "observation")
    private CCDAObservation observation;

    public CCDAObservation getObservation() {
        return observation;
    }

    @Override
    public CCDAObservation getObservations() {
        return observation;
    }
}
