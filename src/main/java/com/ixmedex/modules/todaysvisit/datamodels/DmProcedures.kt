/*
 * Holds one procedure that Jackson reads from the JSON keys procedure_id, procedure_name and
 * procedure_type. Each field may be null, and unknown keys are ignored.
 */
package com.ixmedex.modules.todaysvisit.datamodels

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class DmProcedures(
    @JsonProperty("procedure_id")
    var procedureId: String?,

    @JsonProperty("procedure_name")
    var procedureName: String?,

    @JsonProperty("procedure_type")
    var procedureType: String?
) : Serializable
