/*
 * Retrofit declaration that fetches patient photos with a POST to the base path, using the request
 * object as the body. It returns an Observable that sends nothing until it is subscribed.
 */
package com.ixmedex.modules.patientphotos.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotos.datamodel.DmPatientPhotosRequest

import java.util.ArrayList

import retrofit2.http.POST
import retrofit2.http.Body

import rx.Observable

interface PatientPhotosApi {

    @POST("/")
    fun fetchPhotos(@Body request: DmPatientPhotosRequest): Observable<ResponseObject<ArrayList<DmPatientPhotos>>>
}
