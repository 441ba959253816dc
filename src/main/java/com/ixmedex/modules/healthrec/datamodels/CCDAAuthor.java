/*
 * Binds an author element: its time child, read as a CCDADataElement whose attributes such as
 * value hold the text, and the assignedAuthor that carries the person and organization.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CCDAAuthor {

    @JacksonXmlProperty(localName = "time")
    private CCDADataElement time;
    @JacksonXmlProperty(localName = "assignedAuthor")
    private CCDAAssignedAuthor assignedAuthor;

    public CCDAAssignedAuthor getAssignedAuthor() {
        return assignedAuthor;
    }

    public CCDADataElement getTime() {
        return time;
    }
}
