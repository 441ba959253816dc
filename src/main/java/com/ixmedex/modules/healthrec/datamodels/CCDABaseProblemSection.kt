package com.ixmedex.modules.healthrec.datamodels

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import java.util.ArrayList

/**
 * T objects of CCDA section each object have same list. each list contains same like component list
 *
 */
public class CCDABaseProblemSection<T> {

    /** Section text */
    @JacksonXmlProperty(localName = "text")
    var text: CCDAText? = null

    /** Section code */
    @JacksonXmlProperty(localName = "code")
    var code: CCDACode? = null

    /**
     * With wrapping off, repeated <entry> elements sit directly under <section> with no enclosing
     * list element. The list stays null when none are present.
     */
    @JacksonXmlProperty(localName = "entry")
    @JacksonXmlElementWrapper(useWrapping = false)
    var entry: ArrayList<T>? = null

    /** Section template ID */
    @JacksonXmlProperty(localName = "templateId")
    @JacksonXmlElementWrapper(useWrapping = false)
    var templateId: ArrayList<Id>? = null
}
