/*
 * Binds one component element through its single observation child, giving CCDAObservation and
 * CCDAOrganizer a typed step from each component to the observation inside it.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAOrganizerWrapper {

    @JacksonXmlProperty(localName = "observation")
    @JacksonXmlElementWrapper(useWrapping = false)
    private CCDAObservation observation;

    public CCDAObservation getObservation() {
        return observation;
    }

}
