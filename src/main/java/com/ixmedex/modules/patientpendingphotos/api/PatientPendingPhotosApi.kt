/*
 * Declares the Retrofit calls for pending photos. Both calls POST to the same path "/" and differ
 * only in the request body type they send. Each returns an RxJava Observable wrapping a
 * ResponseObject.
 */
package com.ixmedex.modules.patientpendingphotos.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.modules.patientpendingphotos.datamodel.DmDeletePhotosRequest
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPendingPhotoRequest
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface PatientPendingPhotosApi {
    @POST("/")
    fun fetchPendingPhotos(
        @Body pDmPendingPhotoRequest: DmPendingPhotoRequest
    ): Observable<ResponseObject<ArrayList<DmPatientPhotos>>>

    @POST("/")
    fun deletePhotos(
        @Body pDmDeletePhotosRequest: DmDeletePhotosRequest
    ): Observable<ResponseObject<String>>
}
