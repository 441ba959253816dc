/*
 * Looks up a clinic's registration data by portal id and applies it to the app's session state and
 * network base URL. The static portal id is set by enqueue, and the work then starts from
 * onCreate. onCreate first makes sure a usable access token is stored, fetching one if it is
 * missing or expired. Only then does it run the clinic search. A complete search result is copied
 * into the session singleton, the base URL interceptor and the session prefs. On an incomplete
 * result or an error, the interceptor falls back to the session's existing server URL.
 */
package com.ixmedex.imscare.jobservices

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.JobIntentService
import com.ixmedex.commonutils.network.ApiRequestHandler
import com.ixmedex.commonutils.network.ResponseCallback
import com.ixmedex.imscare.registration.api.RegistrationService
import com.ixmedex.modules.application.BaseUrlInterceptor
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.room.entity.ClientDataModel
import com.ixmedex.modules.session.SessionPrefs
import com.ixmedex.modules.utils.AppUtils
import com.ixmedex.modules.utils.DmMOSTokenRequest
import com.ixmedex.modules.utils.DmMosTokenResponse

class ClinicJobService : JobIntentService() {

    // Fetches a new access token when none is stored or it is expired, then searches the clinic
    private fun ensureAccessToken() {
        // The stored token is checked before any network call, so a still-valid token skips the
        // token request entirely.
        val accessToken = SessionPrefs.getMosToken(applicationContext)
        if (TextUtils.isEmpty(accessToken) || AppUtils.isTokenExpired(accessToken)) {
            val dmMOSTokenRequest = DmMOSTokenRequest()
            dmMOSTokenRequest.authId = "YOUR_AUTH_ID"
            dmMOSTokenRequest.authSecret = "YOUR_AUTH_SECRET"

            val dbsim_sessionObserver = PatientAppApplication.getAppComponent(applicationContext)
                .retrofitThird.create(RegistrationService::class.java).getToken(dmMOSTokenRequest)
            (PatientAppApplication.getAppComponent(applicationContext).networkClient as ApiRequestHandler<DmMosTokenResponse>).executeRaw(dbsim_sessionObserver,
                object : ResponseCallback<DmMosTokenResponse> {
                    override fun onSuccess(data: DmMosTokenResponse, strDescription: String?) {
                        // The new token is saved before searchClinic runs, so later requests can
                        // read it from SessionPrefs.
                        SessionPrefs.setMosToken(applicationContext, data.accessToken)
                        searchClinic()
                    }

                    override fun onError(code: Int, message: String) {
                    }

                    override fun onServerError(code: Int, description: String, data: DmMosTokenResponse) {
                    }
                })
        } else {
            searchClinic()
        }
    }

    private fun searchClinic() {
        // Reads the static value written by enqueue; it is the empty string if enqueue has not run
        // in this process.
        val portalId = ClinicJobService.portalId
        val requestMap = HashMap<String, String>()
        requestMap["portal_id"] = portalId

        val dbsim_sessionObserver = PatientAppApplication.getAppComponent(applicationContext)
            .retrofitThird.create(RegistrationService::class.java).getCareInfo(requestMap)
        (PatientAppApplication.getAppComponent(applicationContext).networkClient as ApiRequestHandler<ClientDataModel>).executeWrapped(dbsim_sessionObserver,
            object : ResponseCallback<ClientDataModel> {
                override fun onSuccess(data: ClientDataModel, strDescription: String) {
                    // A response is accepted only when both portal_id and url are non-empty;
                    // otherwise the else branch keeps the current server URL.
                    if (!TextUtils.isEmpty(data.portal_id) && !TextUtils.isEmpty(data.url)) {
                        ClientDataModel.setRegistrationData(data, applicationContext)
                        val session = Session.getInstance()
                        // Copies the response fields into the session singleton field by field;
                        // serverUrl is taken from url and feeds the interceptor below.
                        session.targetClient = data.target_client
                        session.deviceId = data.enc_client_id
                        session.facilityId = data.client_secret
                        session.providerId = data.audience
                        session.customerName = data.grant_type
                        session.uploadBaseUrl = data.auth_url
                        session.logoUrl = data.base_url
                        session.serverUrl = data.url

                        // Routes later requests that pass through BaseUrlInterceptor to the server
                        // URL just received.
                        BaseUrlInterceptor.getInstance().baseUrl = session.serverUrl
                        SessionPrefs.setPortalId(applicationContext, data.portal_id)
                        SessionPrefs.setUrl(applicationContext, data.url)
                        SessionPrefs.setIxmedexId(applicationContext, data.ixmedex_id)
                    } else {
                        // Re-applies the server URL already held by Session, so an incomplete
                        // lookup leaves routing unchanged.
                        BaseUrlInterceptor.getInstance().baseUrl = Session.getInstance().serverUrl
                    }
                }

                override fun onError(code: Int, message: String) {
                    Log.e("ClinicJobService", "Clinic lookup failed: $code $message")
                    BaseUrlInterceptor.getInstance().baseUrl = Session.getInstance().serverUrl
                }

                override fun onServerError(code: Int, description: String, data: ClientDataModel) {
                    Log.e("ClinicJobService", "Clinic lookup server error: $code $description")
                    BaseUrlInterceptor.getInstance().baseUrl = Session.getInstance().serverUrl
                }
            })
    }

    /**
     * The lookup starts when the service is created, not in onHandleWork. It therefore runs once
     * per service instance, whatever the contents of the enqueued intent.
     */
    override fun onCreate() {
        super.onCreate()
        ensureAccessToken()
    }

    /**
     * The enqueued intent is not read here; all work is triggered from onCreate.
     */
    override fun onHandleWork(intent: Intent) {
    }

    companion object {
        /**
         * Passed to enqueueWork as the job id for every request to this service.
         */
        private val JOB_ID = 10002
        /**
         * Process-wide state shared between enqueue and searchClinic. A second enqueue overwrites
         * it before an earlier search has read it.
         */
        var portalId: String = ""

        /**
         * Sets portalId before enqueueWork, so the value is in place by the time the service's
         * onCreate runs searchClinic.
         */
        fun enqueue(context: Context, intent: Intent, portalID: String) {
            portalId = portalID
            JobIntentService.enqueueWork(context, ClinicJobService::class.java, JOB_ID, intent)
        }
    }
}
