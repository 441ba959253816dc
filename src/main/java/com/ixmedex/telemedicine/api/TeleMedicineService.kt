/*
 * Declares the Retrofit suspend calls of the video visit backend. All five post a JSON map to the
 * same root path, so only the map's contents tell the operations apart. Each returns a
 * ResponseObject around its payload.
 */
package com.ixmedex.telemedicine.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.telemedicine.datamodels.CheckEndResponseDao
import com.ixmedex.telemedicine.datamodels.JoinVisitResponseDao
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TeleMedicineService {
    @Headers("Content-Type: application/json")
    @POST("/")
    suspend fun postSessionEvent(@Body requestExtrasParamasJson: Map<String, String>?):
            ResponseObject<Any?>

    @Headers("Content-Type: application/json")
    @POST("/")
    suspend fun joinVisit(@Body requestExtrasParamasJson: Map<String, String>?):
            ResponseObject<JoinVisitResponseDao?>

    @Headers("Content-Type: application/json")
    @POST("/")
    suspend fun checkEndVisit(@Body requestExtrasParamasJson: Map<String, String>?):
            ResponseObject<CheckEndResponseDao?>

    @Headers("Content-Type: application/json")
    @POST("/")
    suspend fun updateVisitStatus(@Body requestExtrasParamasJson: Map<String, String>?):
            ResponseObject<Any?>

    @Headers("Content-Type: application/json")
    @POST("/")
    suspend fun sendMessage(@Body requestExtrasParamasJson: Map<String, String>?):
            ResponseObject<Any?>
}
