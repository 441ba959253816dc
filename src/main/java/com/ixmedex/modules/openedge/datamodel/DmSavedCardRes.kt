/*
 * Holds a saved-card response that Jackson fills from the password_required and card_list fields,
 * and passes it between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, or every later read is misaligned.
 */
package com.ixmedex.modules.openedge.datamodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DmSavedCardRes(
    @JsonProperty("password_required")
    val passwordRequired: String?,
    @JsonProperty("card_list")
    val cardList: List<DmSavedCard>?
) : Parcelable {
    // A null list is stored as a 0 flag; otherwise a 1 flag, the size and each card
    private constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() == 0) null else List(source.readInt()) { DmSavedCard.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    /**
     * Each card is written with its own writeToParcel and read back through DmSavedCard.CREATOR,
     * so this format depends on that class keeping its two sides matched; a list of two cards
     * writes 1, 2, then both cards.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(passwordRequired)
        if (cardList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(cardList.size)
            cardList.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DmSavedCardRes> = object : Parcelable.Creator<DmSavedCardRes> {
            override fun createFromParcel(source: Parcel): DmSavedCardRes = DmSavedCardRes(source)

            override fun newArray(size: Int): Array<DmSavedCardRes?> = arrayOfNulls(size)
        }
    }
}
