/*
 * Binds observation elements that repeat directly inside the parent, each to a CCDAObservation.
 * Unlike CCDAOrganizerWrapper, it keeps every observation in a list, which stays null when there
 * are none.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class CCDAObservationWrapper {

    @JacksonXmlProperty(localName = "observation")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<CCDAObservation> observation;


    public List<CCDAObservation> getObservation() {
        return observation;
    }
}
