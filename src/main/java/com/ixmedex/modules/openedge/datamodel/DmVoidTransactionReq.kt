/*
 * Holds a void-transaction request keyed by patient, product, order and office ids, mapped to JSON
 * with unknown fields ignored. As a Parcelable it writes the patient id, the flagged product id,
 * the order id and the office id, and the private constructor reads them in that order, so moving
 * a field on one side only would shift every later read.
 */
package com.ixmedex.modules.openedge.datamodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class DmVoidTransactionReq(
    @field:JsonProperty("patient_id") var patientId: String?,
    @field:JsonProperty("product_id") var productId: Int?,
    @field:JsonProperty("order_id") var orderId: String?,
    @field:JsonProperty("office_id") var officeId: String?
) : Parcelable {
    // The product id is preceded by a flag: 0 for null, 1 when a value follows
    private constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(patientId)
        // Copying the var to a local lets the null check smart-cast it; a null id writes only the
        // 0 flag, so the order id follows straight after it.
        val id = productId
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(orderId)
        writeString(officeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DmVoidTransactionReq> = object : Parcelable.Creator<DmVoidTransactionReq> {
            override fun createFromParcel(source: Parcel): DmVoidTransactionReq = DmVoidTransactionReq(source)

            override fun newArray(size: Int): Array<DmVoidTransactionReq?> = arrayOfNulls(size)
        }
    }
}
