/*
 * Binds a name element: the use attribute, one family element, and given elements that repeat
 * directly inside name. A name with two given parts therefore yields a list of two strings.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class CCDAName {

    /**
     * Initialized rather than left null, so getUse returns a string even when the element has no
     * use attribute.
     */
    @JacksonXmlProperty(localName = "use", isAttribute = true)
    private String use = "";
    @JacksonXmlProperty(localName = "family")
    private String family;
    @JacksonXmlProperty(localName = "given")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<String> given;

    public String getFamily() {
        return family;
    }

    public List<String> getGiven() {
        return given;
    }

    public String getUse() {
        return use;
    }

}
