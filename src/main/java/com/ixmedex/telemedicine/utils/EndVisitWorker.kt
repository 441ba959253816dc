/*
 * Sends the end-of-visit request as WorkManager work. The request map and base URL come from the
 * input data as text. The worker rebuilds the map, builds its own Retrofit service rather than
 * using the repository's, and sends the map through sendMessage. An error result or any exception
 * asks for a retry. Other results, a missing map and debug mode all report success.
 */
package com.ixmedex.telemedicine.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixmedex.commonutils.networkutilskt.ApiResult
import com.ixmedex.commonutils.networkutilskt.executeCoroutine
import com.ixmedex.telemedicine.api.TeleMedicineService
import kotlinx.coroutines.runBlocking

class EndVisitWorker(
    private val context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    override fun doWork(): Result {
        val requestMap = inputData.getString("requestMap")
        val baseUrl = inputData.getString("baseUrl")
        // In debug mode no request is sent at all.
        if (GlobalConfig.isDebugEnabled()) {
            return Result.success()
        }
        // Parses a Map.toString() text such as "{key=value, key2=value2}" back into a map
        val convertedMap1 = requestMap?.let {
            // Traced: "{visitId=12, status=end}" gives "visitId=12, status=end", then visitId→12
            // and status→end. "a=b=c" keeps a→c, and "{}" yields a single ""→"" entry.
            it.substringAfter("{").substringBefore("}")
                .split(", ")
                .map { pair ->
                    pair.split("=")
                }
                .associate { it.first() to it.last() }
        }
        var failed = false
        try {
            val retrofit = ApiClientFactory.createRetrofit(baseUrl.toString())
            val service = retrofit.create(TeleMedicineService::class.java)
            // doWork is synchronous, so runBlocking holds this worker thread until the suspend
            // call finishes.
            runBlocking {
                if (convertedMap1 != null) {
                    // Only Error counts as a failure; OtherSuccess and TokenAuthFailed end as
                    // success.
                    when (executeCoroutine { service.sendMessage(convertedMap1) }) {
                        is ApiResult.Success -> {

                        }

                        is ApiResult.OtherSuccess -> {

                        }

                        is ApiResult.Error -> {
                            failed = true
                        }

                        is ApiResult.TokenAuthFailed -> {

                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            failed = true
        }
        // An error result or exception asks WorkManager to retry this work.
        return if (failed) Result.retry() else Result.success()
    }
}
