/*
 * Holds a password check request for a patient and product, mapped to the JSON fields password,
 * patient_id and product_id, with unknown JSON fields ignored. As a Parcelable it writes the
 * password, the patient id and then the flagged product id, and the private constructor must read
 * them back in that same order.
 */
package com.ixmedex.modules.openedge.datamodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class DmVerifyPasswordReq(
    @field:JsonProperty("password") var password: String?,
    @field:JsonProperty("patient_id") var patientId: String?,
    @field:JsonProperty("product_id") var productId: Int?
) : Parcelable {
    // The product id is preceded by a flag: 0 for null, 1 when a value follows
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(password)
        writeString(patientId)
        // The var is copied to a local so the null check can smart-cast it to Int; for example, a
        // product id of 7 writes 1 then 7, while null writes only 0.
        val id = productId
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DmVerifyPasswordReq> = object : Parcelable.Creator<DmVerifyPasswordReq> {
            override fun createFromParcel(source: Parcel): DmVerifyPasswordReq = DmVerifyPasswordReq(source)

            override fun newArray(size: Int): Array<DmVerifyPasswordReq?> = arrayOfNulls(size)
        }
    }
}
