/*
 * Maps the recordTarget element to a tree of nested objects: RecordTarget holds one PatientRole,
 * which holds the telecom list and one Patient, and Patient holds the coded demographics plus one
 * LanguageCommunication. Jackson fills each field from the child element named in its annotation,
 * so any element that is absent leaves its field null. All of the classes are read-only, with
 * getters and no setters.
 */
package com.ixmedex.modules.healthrec.datamodels;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.List;

/**
 * The recordTarget of a CCDA document: the patient's demographics. patientRole holds the contact
 * points (telecom, repeated) and the patient; the patient holds the name and the coded facts.
 */
@JacksonXmlRootElement(localName = "recordTarget")
public class RecordTarget {

    /**
     * Null when the document has no patientRole child.
     */
    @JacksonXmlProperty(localName = "patientRole")
    private PatientRole patientRole;

    public PatientRole getPatientRole() {
        return patientRole;
    }

    public static class PatientRole {

        /**
         * Turning wrapping off makes each telecom element that sits directly under patientRole one
         * list entry, with no enclosing list element expected. The list stays null if there is no
         * telecom element.
         */
        @JacksonXmlProperty(localName = "telecom")
        @JacksonXmlElementWrapper(useWrapping = false)
        private List<CCDADataElement> telecom;

        @JacksonXmlProperty(localName = "patient")
        private Patient patient;

        public List<CCDADataElement> getTelecom() {
            return telecom;
        }

        public Patient getPatient() {
            return patient;
        }
    }

    /**
     * Static nested classes, so Jackson can create them without an outer RecordTarget instance.
     */
    public static class Patient {

        @JacksonXmlProperty(localName = "name")
        private CCDAName name;

        @JacksonXmlProperty(localName = "administrativeGenderCode")
        private CCDACode administrativeGenderCode;

        /**
         * Read as a CCDADataElement rather than a CCDACode.
         */
        @JacksonXmlProperty(localName = "birthTime")
        private CCDADataElement birthTime;

        @JacksonXmlProperty(localName = "maritalStatusCode")
        private CCDACode maritalStatusCode;

        @JacksonXmlProperty(localName = "religiousAffiliationCode")
        private CCDACode religiousAffiliationCode;

        @JacksonXmlProperty(localName = "raceCode")
        private CCDACode raceCode;

        /**
         * A single object, not a list, unlike telecom.
         */
        @JacksonXmlProperty(localName = "languageCommunication")
        private LanguageCommunication languageCommunication;

        public CCDAName getName() {
            return name;
        }

        public CCDACode getAdministrativeGenderCode() {
            return administrativeGenderCode;
        }

        public CCDADataElement getBirthTime() {
            return birthTime;
        }

        public CCDACode getMaritalStatusCode() {
            return maritalStatusCode;
        }

        public CCDACode getReligiousAffiliationCode() {
            return religiousAffiliationCode;
        }

        public CCDACode getRaceCode() {
            return raceCode;
        }

        public LanguageCommunication getLanguageCommunication() {
            return languageCommunication;
        }
    }

    public static class LanguageCommunication {

        @JacksonXmlProperty(localName = "languageCode")
        private CCDACode languageCode;

        public CCDACode getLanguageCode() {
            return languageCode;
        }
    }
}
