package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * The narrative text of a section; only its content child is read.
 */
public class CCDAText {

    @JacksonXmlProperty(localName = "content")
    private String content;

    public String getContent() {
        return content;
    }
}
