/*
 * Fetches the patient's photos from the backend through Retrofit and reports the outcome to one
 * listener. accept must store the listener before fetchPatientPhotos runs, because that field is
 * lateinit and every path of the fetch reads it; the presenter does this in its init. A fetch
 * first checks the network, then sends the photos request, and turns each kind of response into
 * onPhotosLoaded, onEmpty or onError, logging an analytics event on success.
 */
package com.ixmedex.modules.patientphotos.model.impl

import android.content.Context
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents
import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.commonutils.networkutilskt.subscribeResponse
import com.ixmedex.commonutils.utils.MiscUtils
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotos.api.PatientPhotosApi
import com.ixmedex.modules.patientphotos.datamodel.DmPatientPhotosRequest
import com.ixmedex.modules.patientphotos.model.PatientPhotosInteractor
import com.ixmedex.modules.patientphotos.model.PatientPhotosListener
import retrofit2.Retrofit

/**
 * Interactor implementation class to handle request response for fetching patient photos
 */
class PatientPhotosInteractorImpl(private val context: Context?,
                                  private val mRetrofit: Retrofit)
    : PatientPhotosInteractor {

    override fun accept(pPatientPhotosListener: PatientPhotosListener) {
        mPatientPhotosListener = pPatientPhotosListener
    }

    lateinit var mPatientPhotosListener: PatientPhotosListener

    override fun fetchPatientPhotos() {

        // With no network no request is made, and the error is reported.
        if (!MiscUtils.isNetworkConnected(context)) {
            mPatientPhotosListener.onError("No network connection")
            return
        }

        // A new API proxy is built from the shared Retrofit instance on each call, and the request
        // body carries the GET_PATIENT_PHOTOS command.
        mRetrofit.create(PatientPhotosApi::class.java).fetchPhotos(DmPatientPhotosRequest()).subscribeResponse(object : ResponseCallback<ArrayList<DmPatientPhotos>> {

            override fun onError(requestType: Int, pDescription: String) {
                mPatientPhotosListener.onError(pDescription)
            }

            // Responses that are neither a success nor an error are also reported as errors with
            // their description, and any data they carry is not passed on.
            override fun onOtherResponse(requestType: Int, pDescription: String, dataitem: ArrayList<DmPatientPhotos>?) {
                mPatientPhotosListener.onError(pDescription)
            }

            override fun onSuccess(dataitem: ArrayList<DmPatientPhotos>?, pDescription: String) {
                // A null list means no data and goes to onEmpty, while a non-null list, even an
                // empty one, counts as loaded.
                if (dataitem != null) {
                    trackEvent(AnalyticsEvent.VIEW_PATIENT_PHOTOS)
                    mPatientPhotosListener.onPhotosLoaded(dataitem)
                } else {
                    mPatientPhotosListener.onEmpty()
                }
            }
        })
    }

    /**
     * Uses the application context rather than the constructor's possibly null context, and names
     * the event by the enum constant's toString.
     */
    private fun trackEvent(event: AnalyticsEvent) {
        val events = FireBaseEvents()
        events.eventName = event.toString()
        AnalyticsManager.getInstance(PatientAppApplication.getAppContext()).logEvent(events)
    }
}
