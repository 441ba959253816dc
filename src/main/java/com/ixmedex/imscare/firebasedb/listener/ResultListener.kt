/*
 * Defines a generic callback that reports either a typed success result or an error message.
 */
package com.ixmedex.imscare.firebasedb.listener

interface ResultListener<T> {
    fun onSuccess(data: T)
    fun onError(message: String)
}
