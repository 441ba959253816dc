/*
 * Turns photo pager actions into network calls and sends every result back through
 * PhotosDetailsPagerListener, so accept must run before any other public method. Each network
 * method first checks connectivity and, when offline, only calls showLoader and returns. Note,
 * photo and legacy upload calls use Retrofit with subscribeResponse callbacks. On newer versions,
 * photo uploads instead build multipart bodies and run executeCoroutine inside coroutines of one
 * shared scope. A successful upload reports onUploadFinished and logs an add-photo analytics
 * event.
 */
package com.ixmedex.modules.patientphotosdetailspager.model.impl

import android.content.Context
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents
import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.commonutils.networkutilskt.executeCoroutine
import com.ixmedex.commonutils.networkutilskt.subscribeResponse
import com.ixmedex.commonutils.utils.MiscUtils
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientpendingphotos.datamodel.DmUploadPhotoRequest
import com.ixmedex.modules.patientphotosdetailspager.api.PhotoDetailsApi
import com.ixmedex.modules.patientphotosdetailspager.datamodel.DmPhoto
import com.ixmedex.modules.patientphotosdetailspager.datamodel.DmUpdateNoteRequest
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment.Mode
import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerInteractor
import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerListener
import com.ixmedex.modules.versionsupport.AndroidVersionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import java.io.File

/**
 * context may be null; connectivity checks and analytics receive it as given. mRetrofit creates a
 * fresh PhotoDetailsApi for each request-body call, while photosUploadService serves only the
 * multipart uploads.
 */
class PhotosDetailsPagerInteractorImpl(private val context: Context?, private val mRetrofit: Retrofit, private val photosUploadService: PhotoDetailsApi) : PhotosDetailsPagerInteractor {

    /**
     * With a SupervisorJob, a failing upload coroutine does not cancel the other children of the
     * scope.
     */
    private val job = SupervisorJob()
    /**
     * Coroutines launched here without their own dispatcher run on the main thread, which is where
     * both upload helpers touch the listener.
     */
    private val coroutineScope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Set only by accept; every public method reads it, so accept must run first
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mPhotosDetailsPagerListener: PhotosDetailsPagerListener


    /**
     * Despite its name, this method sends the photo's current note and tran_id to updateNote. It
     * reports the server's description through onDescriptionUpdated on success, and through
     * onMessage otherwise.
     */
    override fun deletePhoto(pDmPatientPhotos: DmPatientPhotos) {
        if(!MiscUtils.isNetworkConnected(context)) {
            mPhotosDetailsPagerListener.showLoader()
            return
        }
        // tran_id is sent as a string, so its toString form, such as "42", is what goes on the
        // wire.
        val dmPhoto = DmUpdateNoteRequest(pDmPatientPhotos.note, pDmPatientPhotos.tran_id.toString())

        mRetrofit.create(PhotoDetailsApi::class.java).updateNote(dmPhoto).subscribeResponse(object :ResponseCallback<String>{
            override fun onSuccess(data: String?, pDescription: String) {
                mPhotosDetailsPagerListener.onDescriptionUpdated(pDescription)
            }

            override fun onError(code: Int, pDescription: String) {
                mPhotosDetailsPagerListener.onMessage(pDescription)
            }

            override fun onOtherResponse(code: Int, pDescription: String, data: String?) {
                mPhotosDetailsPagerListener.onMessage(pDescription)
            }
        })
    }

    /**
     * Only pItem == 1 sets the flag in DmPhoto. Any other value, for example 0 or 2, sends false.
     */
    override fun loadPhotos(pTranId: String, pItem: Int) {
        if(!MiscUtils.isNetworkConnected(context)) {
            mPhotosDetailsPagerListener.showLoader()
            return
        }
        val dmPhotos = DmPhoto(pTranId, pItem == 1)

        mRetrofit.create(PhotoDetailsApi::class.java).getPhoto(dmPhotos).subscribeResponse(object : ResponseCallback<DmPatientPhotos> {
            override fun onSuccess(pDmPhotos: DmPatientPhotos?, pDescription: String) {
                // A successful response with a null body calls no listener method at all, so the
                // caller gets neither a photo nor an error.
                if (pDmPhotos != null) {
                    mPhotosDetailsPagerListener.onPhotoLoaded(pDmPhotos)
                }
            }

            override fun onOtherResponse(code: Int, pDescription: String, pDmPhotos: DmPatientPhotos?) {
                mPhotosDetailsPagerListener.onError(pDescription)
            }

            override fun onError(code: Int, pDescription: String) {
                mPhotosDetailsPagerListener.onError(pDescription)
            }

        })

    }

    /**
     * Maps a mode to a listener callback: UPLOAD_PHOTO triggers onDeleteComplete, and every other
     * mode triggers onRefresh.
     */
    override fun saveMode(pMode: Mode) {
        if (pMode === Mode.UPLOAD_PHOTO) {
            mPhotosDetailsPagerListener.onDeleteComplete()
        } else
            mPhotosDetailsPagerListener.onRefresh()
    }

    /**
     * Logs the event under its toString name. If there is no context, nothing is logged.
     */
    fun sendFirebaseEvent(events:AnalyticsEvent){

        if(context != null){
            val firebaseEvent = FireBaseEvents()
            firebaseEvent.eventName = (events.toString())
            AnalyticsManager.getInstance(context).logEvent(firebaseEvent)
        }
    }
    override fun accept(pPhotosDetailsPagerListener: PhotosDetailsPagerListener) {
        this.mPhotosDetailsPagerListener = pPhotosDetailsPagerListener
    }

    /**
     * When the version check passes, one photo goes through uploadSinglePhoto and any other count
     * goes through uploadMultiplePhotos. Otherwise, the whole list is sent in a single
     * submitUpload request.
     */
    override fun uploadPhotos(pAlSelectedPhotos: ArrayList<DmPatientPhotos>){
        if(!MiscUtils.isNetworkConnected(context)) {
            mPhotosDetailsPagerListener.showLoader()
            return
        }

        if(AndroidVersionChecker.isVersionAtLeast211()){
            // An empty list also takes the multiple-photo path, where the loop has no items, so no
            // listener callback fires.
            if(pAlSelectedPhotos.size == 1){
                coroutineScope.launch(Dispatchers.IO) {
                    uploadSinglePhoto(pAlSelectedPhotos)
                }
            }else{
                coroutineScope.launch(Dispatchers.IO) {
                    uploadMultiplePhotos(pAlSelectedPhotos)
                }
            }
        }else{
            // On this path the photo objects themselves are serialized into the request, and no
            // multipart file bodies are built.
            val uploadRequest = DmUploadPhotoRequest(pAlSelectedPhotos)

            mRetrofit.create(PhotoDetailsApi::class.java).submitUpload(uploadRequest).subscribeResponse(object:ResponseCallback<Any>{
                override fun onSuccess(data: Any?, pDescription: String) {
                    mPhotosDetailsPagerListener.onUploadFinished()

                    sendFirebaseEvent(AnalyticsEvent.ACTION_ADD_PHOTO)
                }

                override fun onError(code: Int, pDescription: String) {
                    mPhotosDetailsPagerListener.onError(pDescription)
                }

                override fun onOtherResponse(code: Int, pDescription: String, data: Any?) {
                    mPhotosDetailsPagerListener.onError(pDescription)
                }

            })
        }
    }

    /**
     * VIEW_ONLY triggers onSaveComplete, UPDATE_NOTE triggers onPhotosChanged, and any other mode
     * triggers onSelectionCleared.
     */
    override fun setMode(pMode: Mode) {
        when (pMode) {
            Mode.VIEW_ONLY -> mPhotosDetailsPagerListener.onSaveComplete()
            Mode.UPDATE_NOTE -> mPhotosDetailsPagerListener.onPhotosChanged()
            else -> mPhotosDetailsPagerListener.onSelectionCleared()
        }
    }

    // Common upload request fields; device_id is only sent when the version check passes
    private fun buildRequestParams(pSession: Session, seqNo:String = "1"): MutableMap<String, String> {
        // Every value is a non-null String, so the Session fields must not be null here.
        val params = mutableMapOf<String, String>(
            Pair("seq_no", seqNo),
            Pair("patient_portal_login_id", pSession.loginId),
            Pair("log_id", pSession.logId),
            Pair("patient_id", pSession.patientId)
        )
        if(AndroidVersionChecker.isVersionAtLeast250())
            params["device_id"] = pSession.pushToken

        return params
    }

    // Uploads the photos one by one; the finish callback fires after the last one if none failed
    private suspend fun uploadMultiplePhotos(pSelPhotos: ArrayList<DmPatientPhotos>){
        // This launches a new coroutine on the shared scope's main dispatcher, so the IO coroutine
        // that called this helper returns right away instead of waiting for the uploads.
        coroutineScope.launch {
            // Shared across iterations and set by either error callback. Once it is set, the
            // finish block below is skipped even if later uploads succeed.
            var failed = false
            pSelPhotos.forEachIndexed { index, photo ->
                val session = Session.getInstance()
                val mediaType = "multipart/form-data".toMediaType()

                // A null note is sent as an empty text/plain part instead of being left out.
                val notes = (photo.note ?: "").toRequestBody("text/plain".toMediaType())
                val prams = mutableMapOf("note" to notes )

                // photo.image is treated as a local file path, and the file's name becomes the
                // multipart filename.
                val file = File(photo.image)

                val photoBody = file.asRequestBody(mediaType)
                val imageBody = MultipartBody.Part.createFormData("image", file.name, photoBody)
                executeCoroutine(object:ResponseCallback<Any>{
                    override fun onSuccess(data: Any?, pDescription: String) {

                    }

                    override fun onError(code: Int, pDescription: String) {
                        failed = true
                        mPhotosDetailsPagerListener.onError(pDescription)
                    }

                    override fun onOtherResponse(code: Int, pDescription: String, data: Any?) {
                        failed = true
                        mPhotosDetailsPagerListener.onError(pDescription)
                    }

                }){
                    // seq_no is the 1-based position in the list, so three photos are sent with
                    // "1", "2" and "3".
                    photosUploadService.uploadPhoto(buildRequestParams(session, (index + 1).toString()), prams, imageBody)
                }

                // Runs once, on the last index, for example index 2 of three photos, and only when
                // no upload failed. Per-item
                // onSuccess does nothing, so this is the only finish signal on this path.
                if(index == pSelPhotos.size - 1 && !failed){
                    mPhotosDetailsPagerListener.onUploadFinished()

                    sendFirebaseEvent(AnalyticsEvent.ACTION_ADD_PHOTO)
                }
            }
        }
    }

    /**
     * Expects at least one photo, because first() throws on an empty list. uploadPhotos only calls
     * this when the list has exactly one item.
     */
    private suspend fun uploadSinglePhoto(pSelPhotos: ArrayList<DmPatientPhotos>){
        coroutineScope.launch {
            val session = Session.getInstance()
            val mediaType = "multipart/form-data".toMediaType()

            val photo = pSelPhotos.first()
            val notes = (photo.note ?: "").toRequestBody("text/plain".toMediaType())
            val prams = mutableMapOf("note" to notes )

            val file = File(photo.image)

            val photoBody = file.asRequestBody(mediaType)
            val imageBody = MultipartBody.Part.createFormData("image", file.name, photoBody)
            executeCoroutine(object:ResponseCallback<Any>{
                override fun onSuccess(data: Any?, pDescription: String) {
                    mPhotosDetailsPagerListener.onUploadFinished()

                    sendFirebaseEvent(AnalyticsEvent.ACTION_ADD_PHOTO)
                }

                override fun onError(code: Int, pDescription: String) {
                    mPhotosDetailsPagerListener.onError(pDescription)
                }

                override fun onOtherResponse(code: Int, pDescription: String, data: Any?) {
                    mPhotosDetailsPagerListener.onError(pDescription)
                }

            }){
                // seq_no falls back to the default "1" for the lone photo.
                photosUploadService.uploadPhoto(buildRequestParams(session), prams, imageBody)
            }
        }
    }
}
