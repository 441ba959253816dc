package com.ixmedex.modules.patientphotos.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotos.datamodel.DmPatientPhotosRequest

import java.util.ArrayList

import retrofit2.http.o
import retrofit2.http.a

import rx.c

/**
 * The leading slash resolves against the host root, so any path in the base URL is dropped.
 */
interface PatientPhotosApi {

    @o("/")
    fun fetchPhotos(@a request: DmPatientPhotosRequest): c<ResponseObject<ArrayList<DmPatientPhotos>>>
}
