/*
 * Sealed result of a network call: two success variants wrap a ResponseObject with a description,
 * and OnError carries an integer and a message, so a when over it must cover all three.
 */
package com.ixmedex.commonutils.networkutilskt

import androidx.annotation.Keep
import com.ixmedex.commonutils.network.ResponseObject

sealed class ResponseHandler<out T> {
    @Keep
    data class Success<out T>(val data: ResponseObject<@UnsafeVariance T>, val description: String): ResponseHandler<T>()

    @Keep
    data class OtherSuccess<out T>(val code: String, val description: String, val data: ResponseObject<@UnsafeVariance T>): ResponseHandler<T>()

    @Keep
    data class OnError<out T>(val e: Int, val value: String): ResponseHandler<T>()
}
