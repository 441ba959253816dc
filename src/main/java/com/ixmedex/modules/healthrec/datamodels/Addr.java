/*
 * Maps a postal address element to five strings, each taken by Jackson from the child element
 * named in its annotation. A child that is absent leaves its field null, and the getters return it
 * unchanged.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * A postal address element; each part is the text of its own child element.
 */
public class Addr {

    @JacksonXmlProperty(localName = "streetAddressLine")
    private String streetAddressLine;

    @JacksonXmlProperty(localName = "city")
    private String city;

    @JacksonXmlProperty(localName = "state")
    private String state;

    @JacksonXmlProperty(localName = "postalCode")
    private String postalCode;

    @JacksonXmlProperty(localName = "country")
    private String country;

    /**
     * There are no setters; Jackson fills the annotated private fields directly.
     */
    public String getStreetAddressLine() {
        return streetAddressLine;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }
}
