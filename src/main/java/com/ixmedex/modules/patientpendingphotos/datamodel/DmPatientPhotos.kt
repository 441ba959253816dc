/*
 * Holds one pending photo entry as five nullable strings that default to empty, and makes it
 * Parcelable so it can be passed between Android components. The Parcel constructor reads the
 * strings in declaration order, and CREATOR builds instances through that constructor. note is a
 * var, so it can change after creation.
 */
package com.ixmedex.modules.patientpendingphotos.datamodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DmPatientPhotos(
    val image: String? = "",
    val name: String? = "",
    val date: String? = "",
    var note: String? = "",
    val tran_id: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes no fields.
    }

    companion object CREATOR : Parcelable.Creator<DmPatientPhotos> {
        override fun createFromParcel(parcel: Parcel): DmPatientPhotos {
            return DmPatientPhotos(parcel)
        }

        override fun newArray(size: Int): Array<DmPatientPhotos?> {
            return arrayOfNulls(size)
        }
    }

}
