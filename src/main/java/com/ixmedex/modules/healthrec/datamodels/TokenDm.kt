package com.ixmedex.modules.healthrec.datamodels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Data class representing an authentication token.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder(
        "access_token",
        "token_type"
)
/**
 * Unknown JSON fields in the token response are ignored.
 */
@Keep
data class TokenDm(
        /**
         * The access token.
         */
        @param:JsonProperty("access_token") val accessToken: String,

        /**
         * The token type.
         */
        @param:JsonProperty("token_type") val tokenType: String) : Parcelable {

    // Describe the kinds of special objects contained in this Parcelable instance's marshaled representation
    override fun describeContents(): Int {
        // Returns 0 because the parcel holds only strings, no file descriptors.
        return 0
    }

    // Write the object's data to the passed-in Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads back in this same order. Swapping either side silently exchanges
        // access token and token type.
        dest.writeString(accessToken)
        dest.writeString(tokenType)
    }

    companion object CREATOR : Parcelable.Creator<TokenDm> {
        // Creator to recreate an object from a Parcel
        override fun createFromParcel(parcel: Parcel): TokenDm {
            // Both fields are non-null, so a null read from the parcel throws at the !! instead of
            // building a half-empty token.
            return TokenDm(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TokenDm?> {
            return arrayOfNulls(size)
        }
    }
}
