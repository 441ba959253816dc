/*
 * Binds a consumable element to its manufacturedProduct child. CCDAManufacturedProduct extends
 * CCDAObservation, so the product also carries the full observation fields, such as code and
 * effectiveTime.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAConsumable {

    @JacksonXmlProperty(localName = "manufacturedProduct")
    private CCDAManufacturedProduct manufacturedProduct;

    public CCDAManufacturedProduct getManufacturedProduct() {
        return manufacturedProduct;
    }

    public void setManufacturedProduct(CCDAManufacturedProduct manufacturedProduct) {
        this.manufacturedProduct = manufacturedProduct;
    }
}
