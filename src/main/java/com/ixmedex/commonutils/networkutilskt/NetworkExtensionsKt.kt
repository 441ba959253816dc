package com.ixmedex.commonutils.networkutilskt

import com.ixmedex.commonutils.idlingresources.ClientIdlingResources
import com.ixmedex.commonutils.network.ResponseObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

/**
 * Send a network request and execute tasks on success or failure
 *
 * @param listener Call back to execute on success, error or other response
 * @return None
 */
suspend fun <T> executeCoroutine(
    listener: ResponseCallback<T>,
    block: suspend () -> ResponseObject<T?>
) {
    // Marks the app busy for idling resources until the finally block below unregisters, whether
    // the call succeeds or fails.
    ClientIdlingResources.registerAll()
    try {
        val response = block()
        // Only the success and other-response callbacks switch to the main thread; onError in the
        // catch runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            // Server code "1" means success; any other code must parse as an Int, or the
            // NumberFormatException is caught below and reported as 500.
            if (response.code == "1") {
                listener.onSuccess(response.data, response.description)
            } else {
                listener.onOtherResponse(
                    response.code.toInt(),
                    response.description, response.data
                )
            }
        }
    } catch (e: Exception) {
        if (e is HttpException) {
            val error = e.response()?.errorBody()
            var description = e.message()
            if (error != null) {
                // The error body is read as JSON and its "description" field replaces the HTTP
                // reason phrase; a body that is not JSON or has no description keeps the phrase.
                description = runCatching { JSONObject(error.string()).getString("description") }
                    .getOrDefault(description)
            }
            listener.onError(e.code(), description)
        } else if (e is IOException) {
            // Transport failures such as timeouts or no connection become 503 with a fixed
            // user-facing message.
            listener.onError(503, "Unable to connect to server. Please try again later.")
        } else {
            listener.onError(500, e.message ?: e.toString())
        }
    } finally {
        ClientIdlingResources.unregisterAll()
    }
}

/**
 * Network request coroutine
 * Returns the network response in a sealed class ApiResult
 *
 * @param block the network call to execute
 * @return the result(s)
 */
suspend fun <T> executeCoroutine(
    block: suspend () -> ResponseObject<T?>
): ApiResult<T?> {
    return try {
        val response = block()
        // Only this overload separates "-3" as a token failure; every other non-"1" code becomes
        // OtherSuccess.
        when (response.code) {
            "1" -> ApiResult.Success(response.data, response.description)
            "-3" -> ApiResult.TokenAuthFailed(response.description)
            else -> ApiResult.OtherSuccess(
                response.code.toInt(),
                response.description, response.data
            )
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        if (ex is HttpException) {
            // The HTTP status is kept, but the error body is not read, so the message is always
            // the generic one.
            ApiResult.Error(ex.code(), "Unable to connect to server. Please try again later.")
        } else {
            if (ex is IOException) {
                ApiResult.Error(503, "Unable to connect to server. Please try again later.")
            } else {
                ApiResult.Error(500, "Unable to connect to server. Please try again later.")
            }
        }
    }
}

/**
 * Network request coroutines
 * Returns the network response in a ResponseHandler sealed class
 *
 * @param block the network call to execute
 * @return the result(s)
 */
suspend fun <T> getAPIResult(block: suspend () -> ResponseObject<T?>): ResponseHandler<T?> {
    ClientIdlingResources.registerAll()
    return try {
        val response = block()
        if (response.code.equals("1", ignoreCase = true))
            ResponseHandler.Success(response, response.description)
        else
            ResponseHandler.OtherSuccess(response.code, response.description, response)
    } catch (e: Exception) {
        when {
            e is HttpException -> {
                val error = e.response()?.errorBody()
                var description = e.message()
                if (error != null) {
                    // A body that is not JSON or has no description keeps the reason phrase.
                    description = runCatching { JSONObject(error.string()).getString("description") }
                        .getOrDefault(description)
                }
                ResponseHandler.OnError(e.code(), description)
            }
            e is IOException -> ResponseHandler.OnError(503, "Unable to connect to server. Please try again later.")
            else -> ResponseHandler.OnError(500, "Unable to connect to server. Please try again later.")
        }
    } finally {
        ClientIdlingResources.unregisterAll()
    }
}

/**
 * Extension for observable to set up network call and return response to listener callback
 *
 * @param listener the listener set an on completion
 */
fun <T> Observable<T>.subscribeResult(
    listener: ResultListener<T>
) {
    // Paired with the unregisterAll calls in onError and onNext; the request runs on the io
    // scheduler and callbacks run on the main thread.
    ClientIdlingResources.registerAll()
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Subscriber<T>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                e.printStackTrace()
                when (e) {
                    is HttpException -> {
                        // HTTP 417 is reported with a fixed no-visits message instead of the
                        // reason phrase.
                        if (e.code() == 417) {
                            listener.onError(e.code(), "Patient have no visits.")
                        } else {
                            listener.onError(e.code(), e.message())
                        }
                    }
                    is IOException -> {
                        listener.onError(503, "Unable to connect to server. Please try again later.")
                    }
                    else -> {
                        listener.onError(500, e.message ?: e.toString())
                    }
                }
                ClientIdlingResources.unregisterAll()
            }

            override fun onNext(response: T) {
                // Every emitted item is reported as 200 "SUCCESS", whatever its content.
                listener.onSuccess(200, "SUCCESS", response)
                ClientIdlingResources.unregisterAll()
            }
        })
}

/**
 * Extension for observable to set up network call and return response to listener callback
 *
 * @param listener the listener set an on completion
 */
fun <T> Observable<ResponseObject<T>>.subscribeResponse(
    listener: ResponseCallback<T>
) {
    ClientIdlingResources.registerAll()
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Subscriber<ResponseObject<T>>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                e.printStackTrace()
                when (e) {
                    is HttpException -> {
                        val error = e.response()?.errorBody()
                        var description = e.message()
                        if (error != null) {
                            // A body that is not JSON leaves the HTTP reason phrase; JSON without
                            // "description" gives an empty string.
                            try {
                                val jsonObject = JSONObject(error.string())
                                description = if (jsonObject.has("description"))
                                    jsonObject.getString("description") else ""
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        listener.onError(e.code(), description)
                    }
                    is IOException -> {
                        listener.onError(503, "Unable to connect to server. Please try again later.")
                    }
                    else -> {
                        listener.onError(500, e.message ?: e.toString())
                    }
                }
                ClientIdlingResources.unregisterAll()
            }

            override fun onNext(pResponse: ResponseObject<T>) {
                // Same split as executeCoroutine: "1" goes to onSuccess, other codes go to
                // onOtherResponse as an Int.
                if (pResponse.code == "1") {
                    listener.onSuccess(pResponse.data, pResponse.description)
                } else {
                    listener.onOtherResponse(
                        Integer.valueOf(pResponse.code), pResponse.description,
                        pResponse.data
                    )
                }
                ClientIdlingResources.unregisterAll()
            }
        })
}
