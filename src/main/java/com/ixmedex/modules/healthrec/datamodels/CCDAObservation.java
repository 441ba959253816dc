/*
 * Binds a clinical statement in CCDA XML and is the return type of getObservations for every entry
 * type. It holds identifiers, code, status, effective time, the classCode and moodCode attributes,
 * a coded value, and links to author, performer and participant. Nesting comes from
 * entryRelationship, which wraps a further act or observation, and from component, whose wrappers
 * each hold one observation. Both a lab organizer's results and an act's inner observation are
 * therefore reached through this class. It declares only getters, so its values come from
 * deserialization.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

public class CCDAObservation {


    /**
     * Repeated templateId and id elements sit directly in the statement with no wrapping element.
     * Each becomes one Id, and a list stays null when none are present.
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
    @JacksonXmlProperty(localName = "value")
    private CCDACode value;
    @JacksonXmlProperty(localName = "entryRelationship")
    private CCDAEntryRelationShip entryRelationship;
    @JacksonXmlProperty(localName = "author")
    private CCDAAuthor author;
    @JacksonXmlProperty(localName = "performer")
    private CCDAPerformer performer;
    @JacksonXmlProperty(localName = "participant")
    private CCDAParticipant participant;
    /**
     * Each component element becomes one CCDAOrganizerWrapper. A lab organizer's results are
     * reached by iterating this list in document order and calling getObservation on each wrapper.
     */
    @JacksonXmlProperty(localName = "component")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<CCDAOrganizerWrapper> component;


    public CCDAAuthor getAuthor() {
        return author;
    }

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

    public CCDAEntryRelationShip getEntryRelationship() {
        return entryRelationship;
    }

    public List<Id> getId() {
        return id;
    }

    public String getMoodCode() {
        return moodCode;
    }

    public CCDAParticipant getParticipant() {
        return participant;
    }

    public CCDAPerformer getPerformer() {
        return performer;
    }

    public CCDACode getStatusCode() {
        return statusCode;
    }

    public List<Id> getTemplateId() {
        return templateId;
    }

    public CCDACode getValue() {
        return value;
    }
}
