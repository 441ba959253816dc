/*
 * Holds the reply about forms still to be signed, with defaults for missing fields, and decides
 * from the required count whether to show the form list.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixmedex.modules.todaysvisit.datamodels.DmForms

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class FormListResponse(
        @JsonProperty("all_forms_signed")
    var all_forms_signed : String ? = "" ,

        @JsonProperty("forms")
    var forms: List<DmForms> ? = emptyList() ,

        @JsonProperty("required_forms_count")
    var required_forms_count : String ? = ""
){
    fun isFormListShow() : Boolean{
        // Returns true only for a positive count. For example, "2" gives true, while "0", empty or
        // null gives false. A non-numeric value such as "abc" makes toInt throw
        // NumberFormatException.
        return if(!required_forms_count.isNullOrEmpty() &&  (required_forms_count?.toInt()?:0 > 0) ) {
            true
        }
        else{
            false
        }
    }
}
