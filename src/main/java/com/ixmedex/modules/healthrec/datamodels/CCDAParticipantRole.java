/*
 * Binds a participantRole: its classCode attribute as a string and its playingEntity child, whose
 * code element is read through CCDACodeWrapper. The setters let code build or adjust a role as
 * well as deserialization.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAParticipantRole {

    @JacksonXmlProperty(localName = "classCode",isAttribute = true)
    private String classCode;
    @JacksonXmlProperty(localName = "playingEntity")
    private CCDACodeWrapper playingEntity;


    public String getClassCode() {
        return classCode;
    }

    public CCDACodeWrapper getPlayingEntity() {
        return playingEntity;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setPlayingEntity(CCDACodeWrapper playingEntity) {
        this.playingEntity = playingEntity;
    }
}
