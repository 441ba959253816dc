/*
 * Holds the identifiers and options sent with a forms request and moves them two ways: Jackson
 * writes it as JSON under the keys given in @JsonProperty and leaves out null fields, while
 * Android's Parcel copies it between components. writeToParcel and CREATOR must handle the fields
 * in the same order, nine strings then openedFrom, so any added or reordered property needs both
 * changed.
 */
package com.ixmedex.modules.newforms.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DmFormURLRequest(
    @JsonProperty(value = "patient_id") var patientId: String? = "",
    @JsonProperty(value = "show_forms") var showForms: String? = "",
    @JsonProperty(value = "checkin_id") var checkInId: String? = "",
    @JsonProperty(value = "schedule_id") var scheduleId: String? = "",
    @JsonProperty(value = "office_id") var officeId: String? = "",
    @JsonProperty(value = "patient-token") var patientToken: String? = "",
    @JsonProperty(value = "emp-id") var empId: String? = "",
    var url: String? = "",
    var productId: String? = "",
    var openedFrom: Int? = 0
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(patientId)
        out.writeString(showForms)
        out.writeString(checkInId)
        out.writeString(scheduleId)
        out.writeString(officeId)
        out.writeString(patientToken)
        out.writeString(empId)
        out.writeString(url)
        out.writeString(productId)
        // A presence flag precedes the optional value
        val openedFromValue = openedFrom
        // For openedFrom = 3 the parcel gets 1 then 3; for null it gets only 0, and the reader
        // stops after that flag.
        if (openedFromValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(openedFromValue)
        }
    }

    companion object {
        @JvmField

        val CREATOR: Parcelable.Creator<DmFormURLRequest> =
            object : Parcelable.Creator<DmFormURLRequest> {
                override fun createFromParcel(parcel: Parcel): DmFormURLRequest {
                    // Arguments are matched to the write order by position, and the last one reads
                    // the flag first, reading the value only when the flag is non-zero.
                    return DmFormURLRequest(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                // The array has the requested size, with every entry starting as null.
                override fun newArray(size: Int): Array<DmFormURLRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
