/*
 * Jackson model for one request type option, written in the listed key order. NON_NULL drops null
 * properties from output.
 */
package com.ixmedex.modules.authreflist.datamodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@Keep
@JsonPropertyOrder(
    "status_type",
    "letter_template_id",
    "form_id",
    "schedule_letter_id",
    "cpt_list",
    "pk_id"
)

@JsonInclude(JsonInclude.Include.NON_NULL)
data class DmRequestType(
    @JsonProperty("status_type")
    var statusType: String? = null,
    @JsonProperty("letter_template_id")
    var letterTemplateId: Any? = null,
    @JsonProperty("form_id")
    var formId: Any? = null,
    @JsonProperty("schedule_letter_id")
    var scheduleLetterId: Any? = null,
    @JsonProperty("cpt_list")
    var cptList: Any? = null,
    @JsonProperty("pk_id")
    var pkId: String? = null
)
