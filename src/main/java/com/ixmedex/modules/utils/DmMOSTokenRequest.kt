/*
 * Holds an auth_id and auth_secret pair that Jackson writes under those snake_case names, and lets
 * the pair travel through an Android Parcel.
 */
package com.ixmedex.modules.utils

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class DmMOSTokenRequest(
    @get:JsonProperty("auth_id")
    var authId: String? = "",
    @get:JsonProperty("auth_secret")
    var authSecret: String? = ""
): Parcelable{

    override fun describeContents(): Int = 0

    /**
     * Write order must match the two readString calls in createFromParcel, authId first; changing
     * one side alone swaps the two values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authId)
        dest.writeString(authSecret)
    }

    companion object CREATOR : Parcelable.Creator<DmMOSTokenRequest> {
        override fun createFromParcel(source: Parcel): DmMOSTokenRequest =
            DmMOSTokenRequest(source.readString(), source.readString())

        override fun newArray(size: Int): Array<DmMOSTokenRequest?> = arrayOfNulls(size)
    }
}
