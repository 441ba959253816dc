/*
 * Reads one component element that holds a section; T fixes the entry class. The concrete T must
 * be supplied when reading, for example through a type reference. On a raw read, T resolves to the
 * abstract CCDABaseEntry.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JacksonXmlRootElement(localName = "component")
public class CCDAComponent<T extends CCDABaseEntry> {

    @JacksonXmlProperty(localName = "section")
    private CCDABaseSection<T> ccdaSection;

    public CCDABaseSection<T> getCcdaSection() {
        return ccdaSection;
    }

    public void setCcdaSection(CCDABaseSection<T> ccdaSection) {
        this.ccdaSection = ccdaSection;
    }
}
