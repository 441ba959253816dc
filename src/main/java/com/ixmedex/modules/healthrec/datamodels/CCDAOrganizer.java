/*
 * Binds an organizer element that groups related observations. It reads identifiers, code, status,
 * effective time, the classCode and moodCode attributes, and repeated component elements that each
 * wrap one observation. Its fields are a subset of those in CCDAObservation, without value,
 * entryRelationship, author, performer or participant.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class CCDAOrganizer {


    /**
     * templateId and id repeat directly inside the organizer with no wrapping element. Each
     * becomes one Id, and either list stays null when no such elements are present.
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
    @JacksonXmlProperty(localName = "classCode",isAttribute = true)
    private String classCode;
    @JacksonXmlProperty(localName = "moodCode",isAttribute = true)
    private String moodCode;
    /**
     * Each component becomes a CCDAOrganizerWrapper. Iterate the list and call getObservation to
     * reach the grouped observations in document order.
     */
    @JacksonXmlProperty(localName = "component")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<CCDAOrganizerWrapper> component;


    public String getClassCode() {
        return classCode;
    }

    public CCDACode getCode() {
        return code;
    }

    public List<CCDAOrganizerWrapper> getComponent() {
        return component;
    }

    public CCDAEffectiveTime getEffectiveTime() {
        return effectiveTime;
    }

    public List<Id> getId() {
        return id;
    }

    public String getMoodCode() {
        return moodCode;
    }

    public CCDACode getStatusCode() {
        return statusCode;
    }

    public List<Id> getTemplateId() {
        return templateId;
    }

}
