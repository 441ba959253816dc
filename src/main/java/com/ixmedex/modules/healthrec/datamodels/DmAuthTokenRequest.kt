package com.ixmedex.modules.healthrec.datamodels

import androidx.annotation.Keep

/**
 * Data class representing the request parameters for obtaining an authentication token.
 *
 */
@Keep
data class DmAuthTokenRequest(
    /**
     * The client ID associated with the application.
     */
    var client_id: String = "",

    /**
     * The client secret associated with the application.
     */
    var client_secret: String = "",

    /**
     * The audience identifier for the authentication request.
     */
    var audience: String = "",

    /**
     * The grant type for the authentication request.
     */
    var grant_type: String = ""
)
