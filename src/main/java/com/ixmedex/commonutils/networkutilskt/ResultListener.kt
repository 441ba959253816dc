/*
 * subscribeResult calls onSuccess with 200 and "SUCCESS", or onError on failure.
 */
package com.ixmedex.commonutils.networkutilskt

/**
 * Listeners on network response
 *
 */
interface ResultListener<T> {
    fun onSuccess(code: Int, description: String, data: T)
    fun onError(code: Int, description: String)
}
