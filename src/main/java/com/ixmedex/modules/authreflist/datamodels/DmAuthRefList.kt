/*
 * Holds one authorization or referral list entry as 26 nullable strings, filled from JSON by
 * Jackson and passed between Android components as a Parcelable. Jackson fills it by matching JSON
 * keys to the annotated constructor parameters. Parcelling writes the fields in constructor order,
 * and CREATOR reads them back by passing each read string to the constructor by position. Any
 * field that is added, removed or moved must therefore be changed in the same position in the
 * constructor, writeToParcel and createFromParcel.
 */
package com.ixmedex.modules.authreflist.datamodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Data model for an authorization/referral list entry.
 * All fields stay as raw Strings – no pre-processing in the model.
 */
@Keep
@JsonPropertyOrder(
        "send_for","schedule_id","authoref_type","authoref_status",
        "insurance_id","referral_doctor_id","checkin_date","checkin_time",
        "doctor_id","tran_id","patient_id","authoref_date","created_date",
        "insurance_name","is_insurance_active","assign_to","main_doctor_id",
        "referral_doctor_name","main_provider_name","referral_specialty",
        "referral_specialty_description","referral_type","authoref_category",
        "referral_location","expiry_date","id"
)
/**
 * Every parameter defaults to null, so a JSON key that is absent leaves its field null. The
 * JsonPropertyOrder list only sets the key order when writing JSON, and it differs from the
 * constructor order: created_date and patient_id are swapped, and is_insurance_active sits in the
 * middle. Parcel order follows this constructor, not that list.
 */
data class DmAuthRefList(

        @param:JsonProperty("send_for")         var sendFor: String? = null,
        @param:JsonProperty("schedule_id")      var scheduleId: String? = null,
        @param:JsonProperty("authoref_type")    var authorefType: String? = null,
        @param:JsonProperty("authoref_status")  var authorefStatus: String? = null,
        @param:JsonProperty("insurance_id")     var insuranceId: String? = null,
        @param:JsonProperty("referral_doctor_id") var referralDoctorId: String? = null,
        @param:JsonProperty("checkin_date")     var checkinDate: String? = null,
        @param:JsonProperty("checkin_time")     var checkinTime: String? = null,
        @param:JsonProperty("doctor_id")        var doctorId: String? = null,
        @param:JsonProperty("tran_id")          var tranId: String? = null,
        @param:JsonProperty("created_date")     var createdDate: String? = null,
        @param:JsonProperty("patient_id")       var patientId: String? = null,
        @param:JsonProperty("authoref_date")    var authorefDate: String? = null,
        @param:JsonProperty("insurance_name")   var insuranceName: String? = null,
        @param:JsonProperty("assign_to")        var assignTo: String? = null,
        @param:JsonProperty("main_doctor_id")   var mainDoctorId: String? = null,
        @param:JsonProperty("referral_doctor_name") var referralDoctorName: String? = null,
        @param:JsonProperty("main_provider_name")   var mainProviderName: String? = null,
        @param:JsonProperty("referral_specialty")       var referralSpecialty: String? = null,
        @param:JsonProperty("referral_specialty_description") var referralSpecialtyDescription: String? = null,
        @param:JsonProperty("referral_type")    var referralType: String? = null,
        @param:JsonProperty("authoref_category") var authorefCategory: String? = null,
        @param:JsonProperty("referral_location") var referralLocation: String? = null,
        @param:JsonProperty("expiry_date")      var expiryDate: String? = null,
        @param:JsonProperty("is_insurance_active") var isInsuranceActive: String? = null,
        @param:JsonProperty("id")               var id: String? = null,

) : Parcelable {

    // Writes the 26 fields in exactly the constructor's parameter order, with three or two per
    // line. writeString accepts null, so null fields come back as null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sendFor); out.writeString(scheduleId); out.writeString(authorefType)
        out.writeString(authorefStatus); out.writeString(insuranceId); out.writeString(referralDoctorId)
        out.writeString(checkinDate); out.writeString(checkinTime); out.writeString(doctorId)
        out.writeString(tranId); out.writeString(createdDate); out.writeString(patientId)
        out.writeString(authorefDate); out.writeString(insuranceName); out.writeString(assignTo)
        out.writeString(mainDoctorId); out.writeString(referralDoctorName)
        out.writeString(mainProviderName); out.writeString(referralSpecialty)
        out.writeString(referralSpecialtyDescription); out.writeString(referralType)
        out.writeString(authorefCategory); out.writeString(referralLocation)
        out.writeString(expiryDate); out.writeString(isInsuranceActive); out.writeString(id)
    }

    // Returns zero because only strings are written, so the parcel carries no file descriptors.
    override fun describeContents() = 0

    // Naming the companion CREATOR gives the outer class the static CREATOR field that Android
    // reads when it rebuilds Parcelable objects.
    companion object CREATOR : Parcelable.Creator<DmAuthRefList> {
        /**
         * Calls the constructor with 26 positional readString calls, four per line plus two. Each
         * read must line up with the write in the same position in writeToParcel; one extra or
         * missing read shifts every later value into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): DmAuthRefList = DmAuthRefList(
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),
        )
        /**
         * Returns an array of the requested size with every slot null, which the Parcelable
         * framework fills in when it reads typed arrays.
         */
        override fun newArray(size: Int): Array<DmAuthRefList?> = arrayOfNulls(size)
    }
}
