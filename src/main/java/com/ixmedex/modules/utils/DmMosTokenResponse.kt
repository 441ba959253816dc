/*
 * Holds expires_in and access_token values that Jackson reads from JSON, ignoring unknown fields
 * and leaving null properties out when writing, and lets the pair travel through an Android
 * Parcel.
 */
package com.ixmedex.modules.utils

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DmMosTokenResponse(
    @JsonProperty("expires_in")
    var expiresIn: String? = "",
    @JsonProperty("access_token")
    var accessToken: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the readString calls in createFromParcel, expiresIn first, or the two
     * values come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expiresIn)
        dest.writeString(accessToken)
    }

    companion object CREATOR : Parcelable.Creator<DmMosTokenResponse> {
        override fun createFromParcel(source: Parcel): DmMosTokenResponse =
            DmMosTokenResponse(source.readString(), source.readString())

        override fun newArray(size: Int): Array<DmMosTokenResponse?> = arrayOfNulls(size)
    }
}
