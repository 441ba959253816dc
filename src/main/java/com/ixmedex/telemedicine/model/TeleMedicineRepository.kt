/*
 * Wraps the telemedicine endpoints as suspend calls: each method passes its request map to one
 * service call through executeCoroutine and returns that ApiResult. The Retrofit client and
 * service live in the companion object and are shared by every instance. initialize must run
 * before any call, because the methods read the lateinit service and reading it earlier throws.
 * Each later initialize rebuilds the client and service for a new base URL but keeps the same
 * single instance.
 */
package com.ixmedex.telemedicine.model

import android.app.Application
import com.ixmedex.commonutils.networkutilskt.ApiResult
import com.ixmedex.commonutils.networkutilskt.executeCoroutine
import com.ixmedex.telemedicine.api.TeleMedicineService
import com.ixmedex.telemedicine.datamodels.CheckEndResponseDao
import com.ixmedex.telemedicine.datamodels.JoinVisitResponseDao
import com.ixmedex.telemedicine.utils.ApiClientFactory
import retrofit2.Retrofit

class TeleMedicineRepository {

    companion object {
        lateinit var mRetrofit: Retrofit
        lateinit var mService: TeleMedicineService
        var instance: TeleMedicineRepository? = null

        // Rebuilds the Retrofit client and service for the given base URL, then returns the shared instance.
        fun initialize(application: Application, strBaseUrl: String?): TeleMedicineRepository? {
            mRetrofit = ApiClientFactory.createRetrofit(strBaseUrl)
            mService = mRetrofit.create(TeleMedicineService::class.java)
            // The instance is created only once, and the methods read the companion's service at
            // call time, so after a re-initialize the old instance uses the new URL.
            if (instance == null)
                instance = TeleMedicineRepository()
            return instance
        }
    }

    suspend fun joinTelevisit(requestMap: Map<String, String>): ApiResult<JoinVisitResponseDao?> {
        return executeCoroutine { mService.joinVisit(requestMap) }
    }

    suspend fun checkEndTelevisit(requestMap: Map<String, String>): ApiResult<CheckEndResponseDao?> {
        return executeCoroutine { mService.checkEndVisit(requestMap) }
    }

    suspend fun teleVisitJoined(requestMap: Map<String, String>): ApiResult<Any?> {
        return executeCoroutine { mService.updateVisitStatus(requestMap) }
    }

    suspend fun sendTelevisitNotification(requestMap: Map<String, String>): ApiResult<Any?> {
        return executeCoroutine { mService.postSessionEvent(requestMap) }
    }

    /**
     * Calls sendMessage, the same call that EndVisitWorker makes in the background.
     */
    suspend fun endVisit(requestMap: Map<String, String>): ApiResult<Any?> {
        return executeCoroutine { mService.sendMessage(requestMap) }
    }
}
