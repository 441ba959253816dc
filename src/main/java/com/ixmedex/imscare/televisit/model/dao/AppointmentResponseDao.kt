/*
 * Holds an appointment response for Jackson JSON binding: session token, doctor, patient and
 * office ids, payment settings, form-signing status and a list of DmForms. Unknown JSON keys are
 * ignored, and the class is Serializable so it can be passed around whole.
 */
package com.ixmedex.imscare.televisit.model.dao

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixmedex.modules.todaysvisit.datamodels.DmForms
import java.io.Serializable

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class AppointmentResponseDao(
    @JsonProperty("login_type") var login_type: String?,
    @JsonProperty("token") var token: String?,
    @JsonProperty("zip") var zip: String?,
    @JsonProperty("doctor_name") var doctor_name: String?,
    @JsonProperty("doctor_id") var doctor_id: String?,
    @JsonProperty("patient_id") var patient_id: String?,
    @JsonProperty("patient_name") var patient_name: String?,
    @JsonProperty("enable_credit_card") var enable_credit_card: String?,
    @JsonProperty("payment_gateway") var payment_gateway: String?,
    @JsonProperty("copay_amt") var copay_amt: String?,
    @JsonProperty("all_forms_signed") var all_forms_signed: String?,
    @JsonProperty("required_forms") var required_forms: String?,
    @JsonProperty("log_id") var log_id: String?,
    @JsonProperty("forms") var forms: List<DmForms>? = null,
    @JsonProperty("checkin_id") var checkin_id: String?,
    @JsonProperty("office_id") var office_id: String?
) : Serializable {

    public fun showRequiredForms(): Boolean {
        // True only for non-null text containing an uppercase "Y" anywhere: "Y" and "NY" give
        // true, while "y", "N" and null give false.
        return required_forms != null && required_forms!!.contains("Y")
    }
}
