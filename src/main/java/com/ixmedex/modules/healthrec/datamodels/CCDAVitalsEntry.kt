package com.ixmedex.modules.healthrec.datamodels

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * Class representing a vital signs entry in the Clinical Document Architecture (CCDA) format.
 *
 * This class extends [CCDABaseEntry] and specifies the observations specific to vital signs.
 *
 */
class CCDAVitalsEntry : CCDABaseEntry() {

    /**
     * Organizer for the vitals entry
     *
     */
    @JacksonXmlProperty(localName = "organizer")
    public val organizer: CCDAOrganizer? = null

    /**
     * Type code attribute of the entry
     */
    @JacksonXmlProperty(isAttribute = true, localName = "typeCode")
    public val typeCode: String? = null

    /**
     * Observations of this entry type; every access returns a new empty [CCDAObservation].
     */
    override fun getObservations(): CCDAObservation = CCDAObservation()
}
