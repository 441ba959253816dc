package com.ixmedex.commonutils.networkutilskt

/**
 * Stores various results in a network response
 *
 * @param T a data type object
 */
sealed class ApiResult<out T> {
    /**
     * Success carries code "1"; Error carries an HTTP status, 503 or 500.
     */
    data class Success<T>(val data: T?, val description: String) : ApiResult<T>()
    data class Error<T>(val code: Int, val description: String) : ApiResult<T>()
    data class OtherSuccess<T>(val code: Int, val description: String, val data: T) : ApiResult<T>()
    /**
     * Produced only for server code "-3".
     */
    data class TokenAuthFailed<T>(val description: String) : ApiResult<T>()
}
