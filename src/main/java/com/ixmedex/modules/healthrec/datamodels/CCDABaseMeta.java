/*
 * Maps the metadata that clinical statements share: repeated templateId and id elements, code,
 * statusCode, effectiveTime, and the classCode and moodCode attributes.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class CCDABaseMeta {

    /**
     * With useWrapping false, repeated templateId elements sit directly inside the parent with no
     * enclosing list element, and each one becomes an Id in this list.
     */
    @JacksonXmlProperty(localName = "templateId")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<Id> templateId;
    @JacksonXmlProperty(localName = "id")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<Id> id;
    @JacksonXmlProperty(localName = "code")
    private CCDACode code;
    @JacksonXmlProperty(localName = "statusCode")
    private CCDACode statusCode;
    @JacksonXmlProperty(localName = "effectiveTime")
    private CCDAEffectiveTime effectiveTime;
    @JacksonXmlProperty(localName = "classCode", isAttribute = true)
    private String classCode;
    @JacksonXmlProperty(localName = "moodCode", isAttribute = true)
    private String moodCode;

}
