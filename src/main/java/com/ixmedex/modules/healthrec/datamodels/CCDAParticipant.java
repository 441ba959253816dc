/*
 * Binds a participant element: its typeCode attribute and the participantRole beneath it.
 * CCDAObservation holds one participant; callers reach the role's playingEntity code through
 * getParticipant, then getParticipantRole.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAParticipant {

    @JacksonXmlProperty(localName = "typeCode",isAttribute = true)
    private String typeCode;
    @JacksonXmlProperty(localName = "participantRole")
    private CCDAParticipantRole participantRole;


    public CCDAParticipantRole getParticipantRole() {
        return participantRole;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setParticipantRole(CCDAParticipantRole participantRole) {
        this.participantRole = participantRole;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
