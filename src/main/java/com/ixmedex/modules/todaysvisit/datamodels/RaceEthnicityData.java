/*
 * Carries the race and ethnicity option lists returned by getRaceEthnicity. With no setters,
 * Jackson fills the private fields through the getter-named properties, and each list stays null
 * if its key is absent.
 */
package com.ixmedex.modules.todaysvisit.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Race and Ethnicity data model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RaceEthnicityData implements Serializable {

    private List<String> race = null;
    private List<String> ethnicity = null;

    public List<String> getEthnicity() {
        return ethnicity;
    }

    public List<String> getRace() {
        return race;
    }
}
