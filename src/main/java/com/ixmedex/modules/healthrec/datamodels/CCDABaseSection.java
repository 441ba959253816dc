/*
 * Binds a section element generically: its templateId list, its code, and its repeated entry
 * elements. The enclosing CCDAComponent chooses the entry type T, so one class serves every
 * CCDABaseEntry subtype.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.ArrayList;

public class CCDABaseSection<T> {

    @JacksonXmlProperty(localName = "templateId")
    @JacksonXmlElementWrapper(useWrapping = false)
    private ArrayList<Id> templateId;
    @JacksonXmlProperty(localName = "code")
    private CCDACode code;
    /**
     * Each entry element directly under section becomes one T. When no entry elements are present
     * the field keeps its null default rather than becoming an empty list, so callers must check
     * for null.
     */
    @JacksonXmlProperty(localName = "entry")
    @JacksonXmlElementWrapper(useWrapping = false)
    private ArrayList<T> entry;

    public CCDACode getCode() {
        return code;
    }

    public ArrayList<T> getEntry() {
        return entry;
    }

    public ArrayList<Id> getTemplateId() {
        return templateId;
    }

    public void setCode(CCDACode code) {
        this.code = code;
    }

    public void setEntry(ArrayList<T> entry) {
        this.entry = entry;
    }

    public void setTemplateId(ArrayList<Id> templateId) {
        this.templateId = templateId;
    }
}
