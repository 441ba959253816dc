/*
 * Loads and deletes pending patient photos through Retrofit and reports every outcome to a single
 * listener. accept stores that listener, and it must run before loadPendingPhotos or deletePhotos
 * because the field is lateinit; the presenter's constructor does this. Each request first checks
 * connectivity, then builds the API proxy and sends a request body. The three ResponseCallback
 * branches are then mapped onto listener calls, with both failure branches reduced to onError with
 * the description.
 */
package com.ixmedex.modules.patientpendingphotos.model.impl

import android.content.Context

import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.commonutils.networkutilskt.subscribeResponse
import com.ixmedex.commonutils.utils.MiscUtils
import com.ixmedex.modules.patientpendingphotos.api.PatientPendingPhotosApi
import com.ixmedex.modules.patientpendingphotos.datamodel.DmDeletePhotosRequest
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPendingPhotoRequest
import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosInteractor
import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosListener

import java.util.ArrayList

import retrofit2.Retrofit

class PatientPendingPhotosInteractorImpl(private val context: Context?,
                                         private val mRetrofit: Retrofit) : PatientPendingPhotosInteractor {

    /**
     * Reading this before accept throws UninitializedPropertyAccessException, so every path below
     * depends on accept having run.
     */
    lateinit var mPatientPendingPhotosListener: PatientPendingPhotosListener

    override fun accept(pPatientPendingPhotosListener: PatientPendingPhotosListener) {
        mPatientPendingPhotosListener = pPatientPendingPhotosListener
    }

    override fun loadPendingPhotos() {
        // Not connected: notify the listener and skip the request
        if (!MiscUtils.isNetworkConnected(context)) {
            mPatientPendingPhotosListener.onError("No network connection")
            return
        }

        // A new API proxy is built on each call, and the body is a default-constructed
        // DmPendingPhotoRequest.
        mRetrofit.create(PatientPendingPhotosApi::class.java)
                .fetchPendingPhotos(DmPendingPhotoRequest())
                .subscribeResponse(object : ResponseCallback<ArrayList<DmPatientPhotos>> {
                    override fun onError(code: Int, pDescription: String) {
                        mPatientPendingPhotosListener.onError(pDescription)
                    }

                    // A non-success response is treated as an error: its payload is discarded and
                    // only the description reaches the listener.
                    override fun onOtherResponse(code: Int,
                                                 pDescription: String,
                                                 value: ArrayList<DmPatientPhotos>?) {
                        mPatientPendingPhotosListener.onError(pDescription)
                    }

                    override fun onSuccess(value: ArrayList<DmPatientPhotos>?,
                                           pDescription: String) {
                        // Only a null payload counts as empty. An empty list still goes to
                        // onPhotosLoaded, so zero items must be handled by whatever shows the
                        // list.
                        if (value != null) {
                            mPatientPendingPhotosListener.onPhotosLoaded(value)
                        } else {
                            mPatientPendingPhotosListener.onEmpty()
                        }
                    }
                })
    }

    override fun deletePhotos(pSelectedItems: ArrayList<String>) {
        // Not connected: notify the listener and skip the request
        if (!MiscUtils.isNetworkConnected(context)) {
            mPatientPendingPhotosListener.showLoader()
            return
        }

        // The selected strings are wrapped in DmDeletePhotosRequest unchanged, and an empty
        // selection is still sent.
        mRetrofit.create(PatientPendingPhotosApi::class.java)
                .deletePhotos(DmDeletePhotosRequest(pSelectedItems))
                .subscribeResponse(object : ResponseCallback<String> {
                    override fun onError(code: Int, pDescription: String) {
                        mPatientPendingPhotosListener.onError(pDescription)
                    }

                    override fun onOtherResponse(code: Int, pDescription: String, value: String?) {
                        mPatientPendingPhotosListener.onError(pDescription)
                    }

                    // The returned string is ignored, and any success is reported as a completed
                    // delete.
                    override fun onSuccess(value: String?, pDescription: String) {
                        mPatientPendingPhotosListener.onPhotosDeleted()
                    }
                })
    }

}
