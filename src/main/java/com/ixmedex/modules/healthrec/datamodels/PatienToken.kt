package com.ixmedex.modules.healthrec.datamodels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Data class representing a patient authentication token.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder(
        "token",
        "ivp"
)
/**
 * Unknown JSON fields are dropped. Property order only affects how the object is serialized.
 */
@Keep
data class PatienToken(
        /**
         * The token dm.
         */
        @param:JsonProperty("token") val token: TokenDm,

        /**
         * The ivp.
         */
        @param:JsonProperty("ivp") val ivp: String) : Parcelable {

    // Describe the kinds of special objects contained in this Parcelable instance's marshaled representation
    override fun describeContents(): Int {
        return 0
    }

    // Write the object's data to the passed-in Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: the token's two strings first, then ivp.
        token.writeToParcel(dest, flags)
        dest.writeString(ivp)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PatienToken> {
        // Creator to recreate an object from a Parcel
        override fun createFromParcel(parcel: Parcel): PatienToken {
            // The token creator consumes the first two strings, so ivp is read third. The !!
            // throws if a null string was written.
            return PatienToken(
                TokenDm.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PatienToken?> {
            return arrayOfNulls(size)
        }
    }
}
