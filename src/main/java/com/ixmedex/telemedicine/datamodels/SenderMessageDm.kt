/*
 * Serializable holder for an outgoing message's name and text, both nullable.
 */
package com.ixmedex.telemedicine.datamodels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SenderMessageDm(
    var name: String? = null,
    var text: String? = null) : Serializable
