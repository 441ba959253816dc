/*
 * Represents a saved card read from JSON, mapping snake_case keys onto nullable fields and
 * skipping unknown keys, and lets it pass between Android components as a Parcel. writeToParcel
 * writes six strings and then the selection flag, and CREATOR reads them back in that same order,
 * so a field added to one must be added to the other in the same position.
 */
package com.ixmedex.modules.openedge.datamodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown=true)
data class DmSavedCard(
    @JsonProperty("cc_last_four_digits")
    var ccLastFourDigits:String?,
    @JsonProperty("card_type")
    var cardType:String?,
    @JsonProperty("is_default")
    var isDefault:String?,
    @JsonProperty("expiry_month")
    var expiryMonth:String?="",
    @JsonProperty("expiry_year")
    var expiryYear:String?,
    @JsonProperty("payer_identifier")
    var payerIdentifier:String?,
    @JsonProperty("is_selected")
    var isSelected:Boolean?
    ):Parcelable {

    /**
     * No special objects such as file descriptors are written, so zero is returned.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ccLastFourDigits)
        writeString(cardType)
        writeString(isDefault)
        writeString(expiryMonth)
        writeString(expiryYear)
        writeString(payerIdentifier)
        // A null flag is written alone; otherwise a presence marker precedes the value
        if (isSelected == null) {
            writeInt(0)
        } else {
            // Marker 1 followed by 1 or 0 lets the reader tell true and false apart from null.
            writeInt(1)
            writeInt((if (isSelected==true) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DmSavedCard> = object : Parcelable.Creator<DmSavedCard> {
            // The reads follow the write order exactly; for the flag, a marker of 0 gives null,
            // while marker 1 followed by 0 gives false.
            override fun createFromParcel(source: Parcel): DmSavedCard =
                DmSavedCard( source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0)

            // Returns a null-filled array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<DmSavedCard?> = arrayOfNulls(size)
        }
    }

}
