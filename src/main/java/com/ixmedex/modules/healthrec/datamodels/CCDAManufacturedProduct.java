/*
 * Extends CCDAObservation, so a manufacturedProduct element keeps every observation field while
 * adding manufacturedMaterial. The material's nested code element is read through CCDACodeWrapper.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAManufacturedProduct extends CCDAObservation {

    @JacksonXmlProperty(localName = "manufacturedMaterial")
    private CCDACodeWrapper manufacturedMaterial;

    public CCDACodeWrapper getManufacturedMaterial() {
        return manufacturedMaterial;
    }

    public void setManufacturedMaterial(CCDACodeWrapper manufacturedMaterial) {
        this.manufacturedMaterial = manufacturedMaterial;
    }
}
