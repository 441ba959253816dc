/*
 * Carries two string lists, the sexual orientation and gender identity options, which Jackson
 * fills from JSON and which Android's Parcelable writes and rebuilds. writeToParcel writes the two
 * lists in a fixed order, and the creator reads them back in that same order, so the two must
 * always change together.
 */
package com.ixmedex.modules.todaysvisit.datamodels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class GetProfileDetailsData(
        @JsonProperty("sexual_orientation")
        var sexOrientationList: List<String>,
        @JsonProperty("gender_identity")
        var genderIdentityList: List<String>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetProfileDetailsData> = GetProfileDetailsCreator()
    }

    class GetProfileDetailsCreator : Parcelable.Creator<GetProfileDetailsData> {
        override fun createFromParcel(parcel: Parcel): GetProfileDetailsData {
            return GetProfileDetailsData(parcel.createStringArrayList(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GetProfileDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(sexOrientationList)
        out.writeStringList(genderIdentityList)
    }

}
