/*
 * Declares the Retrofit endpoints for the photo detail screen. getPhoto, updateNote and
 * submitUpload post their request body to the base path and return RxJava Observables wrapping
 * ResponseObject. uploadPhoto is a suspending call that sends a multipart form to a fixed path:
 * extra headers, named text parts and one file part.
 */
package com.ixmedex.modules.patientphotosdetailspager.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientpendingphotos.datamodel.DmUploadPhotoRequest
import com.ixmedex.modules.patientphotosdetailspager.datamodel.DmPhoto
import com.ixmedex.modules.patientphotosdetailspager.datamodel.DmUpdateNoteRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import rx.Observable

interface PhotoDetailsApi {

    /**
     * The three Observable calls share this path and differ in body type; DmPhoto and
     * DmUpdateNoteRequest pass a command name to CommandRequest.
     */
    @POST("/")
    fun getPhoto(
        @Body request: DmPhoto
    ): Observable<ResponseObject<DmPatientPhotos>>

    @POST("/")
    fun updateNote(
        @Body request: DmUpdateNoteRequest
    ): Observable<ResponseObject<String>>

    @POST("/")
    fun submitUpload(
        @Body request: DmUploadPhotoRequest
    ): Observable<ResponseObject<Any>>

    @Multipart
    @POST("photoAlbum/photoAlbum/uploadPhoto")
    suspend fun uploadPhoto(
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @PartMap partMap: @JvmSuppressWildcards Map<String, RequestBody>,
        @Part part: MultipartBody.Part,
    ): ResponseObject<Any?>

}
