package com.ixmedex.modules.healthrec.datamodels

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

/**
 * T objects of CCDA section each object have same list. each list contains same like component list inside that
 * has observation list
 *
 */
@JacksonXmlRootElement(localName = "component")
public class CCDAProblemComponent<T : CCDABaseEntry>() {

    /**
     * Maps the <section> child of the root <component>. T must extend CCDABaseEntry so entries
     * share its fields.
     */
    @JacksonXmlProperty(localName = "section")
    var ccdaBaseProblemSection: CCDABaseProblemSection<T>? = null

}
