/*
 * Jackson reads the JSON keys city and state into these private fields and skips any other key, so
 * extra keys in a reply don't break parsing.
 */
package com.ixmedex.modules.todaysvisit.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * City and state that VALIDATE_ZIP finds for a zip
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZipData implements Serializable {

    /**
     * A key missing from the JSON leaves its field null.
     */
    @JsonProperty("city")
    private String city;

    @JsonProperty("state")
    private String state;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
