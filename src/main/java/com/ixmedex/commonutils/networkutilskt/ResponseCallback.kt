/*
 * Code "1" reaches onSuccess, other response codes reach onOtherResponse, and thrown failures
 * reach onError.
 */
package com.ixmedex.commonutils.networkutilskt

interface ResponseCallback<T> {
    fun onSuccess(data: T?, message: String)
    fun onError(code: Int, message: String)
    fun onOtherResponse(code: Int, message: String, data: T?)
}
