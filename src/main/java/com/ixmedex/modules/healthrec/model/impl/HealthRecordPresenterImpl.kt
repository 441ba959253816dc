/*
 * Fetches a patient's health-record sections over Retrofit and hands each mapped result to the
 * HealthRecordView set through accept, which must happen before any result arrives. Most loaders
 * share healthRecordApi, built in init from mRetrofit, and send replies through
 * ApiCallbackAdapter, which passes any error description to showError. Visit medications, consent
 * submission and token requests each create their own HealthRecApi from a separate Retrofit. Visit
 * medications arrive as an HTML table that Jsoup parses into CCDAMedications rows, while date
 * validation and consent checks run locally on parsed dates and Session state.
 */
package com.ixmedex.modules.healthrec.model.impl

import android.util.Base64

import com.solraren.ccda_parser.CcdaParser
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException
import com.ixmedex.commonutils.networkutilskt.ResultListener
import com.ixmedex.commonutils.networkutilskt.subscribeResult
import com.ixmedex.commonutils.utils.Cipher
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.healthrec.api.HealthRecApi
import com.ixmedex.modules.healthrec.datamodels.CCDAMedications
import com.ixmedex.modules.healthrec.datamodels.DmAuthTokenRequest
import com.ixmedex.modules.healthrec.datamodels.DmPatientConsentRequest
import com.ixmedex.modules.healthrec.datamodels.PatienToken
import com.ixmedex.modules.healthrec.model.HealthRecordPresenter
import com.ixmedex.modules.healthrec.model.HealthRecordView
import com.ixmedex.modules.healthrec.utils.mapAllergies
import com.ixmedex.modules.healthrec.utils.mapLabs
import com.ixmedex.modules.healthrec.utils.mapMedications
import com.ixmedex.modules.healthrec.utils.mapPerformers
import com.ixmedex.modules.healthrec.utils.mapProblems
import com.ixmedex.modules.healthrec.utils.mapProcedures
import com.ixmedex.modules.healthrec.utils.mapSocialHistory
import com.ixmedex.modules.healthrec.utils.mapVitals
import com.ixmedex.modules.room.entity.ClientDataModel
import com.ixmedex.modules.versionsupport.AndroidVersionChecker

import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date

import okhttp3.ResponseBody

import org.jsoup.Jsoup

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The four Retrofit instances are separate clients: mStrRetrofit serves loadVisitMedications,
 * mAuthRetrofit serves requestAuthToken, mRetrofitOld serves submitConsent, and mRetrofit backs
 * healthRecordApi for every other loader.
 */
class HealthRecordPresenterImpl(private val mStrRetrofit: Retrofit, // For Medication API
                                private val mAuthRetrofit: Retrofit, // For Auth Token
                                private val mRetrofitOld: Retrofit, private val mRetrofit: Retrofit, // For other API's
                                private val mCcdaParserAPI: CcdaParser) : HealthRecordPresenter {
    /**
     * Only accept assigns this; because it is lateinit, any callback that reaches it before accept
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: HealthRecordView
    private val healthRecordApi: HealthRecApi

    /**
     * Adapts a success lambda to ResultListener: onError forwards only the description to
     * showError and drops the code, while onSuccess passes the data to the lambda unchanged.
     */
    private inner class ApiCallbackAdapter<T>(private val callback: (T) -> Unit) : ResultListener<T> {

        override fun onError(code: Int, pDescription: String) {
            this@HealthRecordPresenterImpl.mListener.showError(pDescription)
        }

        override fun onSuccess(code: Int, pDescription: String, data: T) = callback(data)
    }

    private fun <T> wrapCallback(callback: (T) -> Unit): ResultListener<T> = ApiCallbackAdapter(callback)

    /**
     * The from and to strings go to the API exactly as given; no date check happens on this path.
     */
    override fun loadVitals(patientUID: String, pStrFromDate: String, pStrToDate: String) {
        healthRecordApi.getVitalSigns(patientUID, pStrFromDate, pStrToDate)
                .subscribeResult(wrapCallback { mListener.showVitals(it.mapVitals()) })
    }

    override fun submitConsent() {
        // The request body is default-constructed, with no field set here, not even the patient
        // UID.
        val consentRequest = DmPatientConsentRequest()
        mRetrofitOld.create(HealthRecApi::class.java).updatePatientConsent(
                consentRequest
        ).subscribeResult(wrapCallback {
            mListener.showConsentSubmitted()
            // Session.patientConsent is written only after showConsentSubmitted and only on
            // success; an error leaves it unchanged and goes to showError instead.
            Session.getInstance().patientConsent = "Y"
        })
    }

    override fun accept(listener: HealthRecordView) {
        mListener = listener
    }

    /**
     * Calls getImmunizations with the patient UID alone, unlike the ranged loaders, and shows the
     * mapped result through showMedications.
     */
    override fun loadMedications(patientUID: String) {
        healthRecordApi.getImmunizations(patientUID)
                .subscribeResult(wrapCallback {
                    mListener.showMedications(it.mapMedications())
                }
                        )
    }

    override fun loadProcedures(patientUID: String, pStrFromDate: String, pStrToDate: String) {
        healthRecordApi.getProcedures(patientUID, pStrFromDate, pStrToDate)
                .subscribeResult(wrapCallback {
                    mListener.showProcedures(it.mapProcedures())
                })
    }

    override fun loadProblems(patientUID: String, pStrFromDate: String, pStrToDate: String) {
        healthRecordApi.getProblems(patientUID, pStrFromDate, pStrToDate)
                .subscribeResult(wrapCallback {
                    mListener.showProblems(it.mapProblems())
                })
    }

    override fun loadAllergies(strPatientUID: String, pStrFromDate: String, pStrToDate: String) {
        healthRecordApi.getAllergies(strPatientUID, pStrFromDate, pStrToDate)
                .subscribeResult(wrapCallback {
                    mListener.showAllergies(it.mapAllergies())
                })
    }

    override fun loadLabs(patientUID: String, pStrFromDate: String, pStrToDate: String) {
        healthRecordApi.getLabs(patientUID, pStrFromDate, pStrToDate).subscribeResult(wrapCallback {
            mListener.showLabs(it.mapLabs())
        })
    }

    override fun loadPerformers(patientUID: String) {
        healthRecordApi.getCareTeam(patientUID).subscribeResult(wrapCallback {
            mListener.showPerformers(it.mapPerformers())
        })
    }

    override fun requestAuthToken() {
        val session = Session.getInstance()
        // The value of AndroidVersionChecker.isVersionAtLeast28() picks the path: false sends a
        // DmAuthTokenRequest and expects a plain string map, and true sends a fetchPatientToken
        // map and expects an encrypted token.
        if (!AndroidVersionChecker.isVersionAtLeast28()) {
            val clientId = session.deviceId
            val clientSecret = session.facilityId
            val audience = session.providerId
            val grantType = session.customerName
            // The four session values fill the request constructor positionally in this order, so
            // reordering them changes which field each one is sent as.
            val tokenRequest = DmAuthTokenRequest(clientId, clientSecret, audience, grantType)
            mAuthRetrofit
                    .create(HealthRecApi::class.java)
                    .requestAuthToken(tokenRequest).subscribeResult(object : ResultListener<HashMap<String, String>> {
                        override fun onError(code: Int, pDescription: String) {
                            // Every failure on either path reports the fixed text "Unauthorized"
                            // rather than the server's description.
                            mListener.showUnauthorized("Unauthorized")
                        }

                        override fun onSuccess(code: Int, pDescription: String, response: HashMap<String, String>) {
                            // requireNotNull throws IllegalArgumentException if either key is
                            // missing from the map, so showAuthToken never receives a null value.
                            mListener.showAuthToken(requireNotNull(response["access_token"]),
                                    requireNotNull(response["token_type"]))
                        }
                    })
        } else {
            mAuthRetrofit
                    .create(HealthRecApi::class.java).fetchPatientToken(hashMapOf(
                            "applicationName" to "MPS_PATIENT_API", "ixmedexId" to ClientDataModel.getInstance().portal_id,
                            "clientCredentialId" to "YOUR_CLIENT_CREDENTIAL_ID", "tenantId" to session.targetClient
                    )).subscribeResult(object : ResultListener<PatienToken> {
                        override fun onError(code: Int, pDescription: String) {
                            mListener.showUnauthorized("Unauthorized")
                        }

                        // ISO_8859_1 maps each decoded byte to exactly one char, so the ivp bytes
                        // reach Cipher.decrypt as a string without loss.
                        override fun onSuccess(code: Int, pDescription: String, response: PatienToken) {
                            // The access token is decrypted with the Base64-decoded ivp
                            val token = Cipher.decrypt(response.token.accessToken,
                                    String(Base64.decode(response.ivp, Base64.NO_WRAP), StandardCharsets.ISO_8859_1))
                            mListener.showAuthToken(token, response.token.tokenType)
                        }
                    })
        }
    }

    /**
     * Both strings must parse as MM/dd/yyyy, and the first failed parse shows showDateFormatError
     * and returns before the second is tried. Equal dates pass because after is strict, while a
     * from date one day past the to date leads to showInvalidDateRange.
     */
    override fun validateDateRange(pFromDate: String, pToDate: String, viewId: Int) {
        // Differentiate from and to date
        val fromDate: Date = try {
            DateFormatUtils.convertStringDateToDate(pFromDate, "MM/dd/yyyy")
        } catch (e: InvalidDateFormatException) {
            e.printStackTrace()
            mListener.showDateFormatError()
            return
        }
        val toDate: Date = try {
            DateFormatUtils.convertStringDateToDate(pToDate, "MM/dd/yyyy")
        } catch (e: InvalidDateFormatException) {
            e.printStackTrace()
            mListener.showDateFormatError()
            return
        }
        if (fromDate.after(toDate)) {
            mListener.showInvalidDateRange()
        } else {
            // Calendars are built for both dates, but only the one for the field named by viewId
            // is passed on; a viewId that matches neither id ends with no view call.
            val calFromDate = Calendar.getInstance()
            calFromDate.time = fromDate
            val calToDate = Calendar.getInstance()
            calToDate.time = toDate
            if (viewId == ViewIds.fromDateId) { // From Date
                mListener.showFromDate(pFromDate, fromDate, calFromDate)
            } else if (viewId == ViewIds.toDateId) { // To Date
                mListener.showToDate(pToDate, toDate, calToDate)
            }
        }
    }

    override fun checkConsentStatus() {
        // Only "Y" or "1" grants access, and any other consent value leads to showAccessDenied.
        if (Session.getInstance().consent == "Y" || Session.getInstance().consent == "1") {
            mListener.showAccessGranted()
        } else {
            mListener.showAccessDenied()
        }
    }

    override fun loadSocialHistory(patientUID: String, pStrFromDate: String, pStrToDate: String) {
        // Social history is loaded from getSmokingStatus and shown through showSocialHistory.
        healthRecordApi.getSmokingStatus(patientUID, pStrFromDate, pStrToDate)
                .subscribeResult(wrapCallback {
                    mListener.showSocialHistory(it.mapSocialHistory())
                })
    }

    override fun handleConsentState(consented: Boolean) {
        if (consented) {
            mListener.enableAccess()
        } else {
            mListener.disableAccess()
        }
    }

    override fun loadVisitMedications(patientUID: String, pStrFromDate: String, pStrToDate: String) {
        mStrRetrofit.create(HealthRecApi::class.java).getMedications(
                patientUID, pStrFromDate, pStrToDate
        ).enqueue(object : Callback<ResponseBody?> {
            // A transport failure reports a fixed message and builds no list.
            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                mListener.showError("No Data Found.")
            }

            override fun onResponse(call: Call<ResponseBody?>?, response: Response<ResponseBody?>?) {
                val responseBody = response?.body()
                // Retrofit's body() is null for a non-2xx response, so those replies also end here
                // with the no-visits message.
                if (responseBody == null) {
                    mListener.showError("Patient have no visits.")
                    return
                }
                // Header cells (th) set the column count, and data cells (td) are read in document
                // order as one flat list.
                val doc = Jsoup.parse(response?.body()?.string())
                val headers = ArrayList<String?>()
                val elements = doc.select("th")
                for (i in elements.indices) {
                    headers.add(elements[i].text().toString())
                }
                val medications = ArrayList<CCDAMedications>()
                val medicationElement = doc.select("td")
                // Each table row is read as one cell per header, filling up to six fields
                val rowCount = if (headers.isEmpty()) 0 else medicationElement.size / headers.size
                var medIndex = 0
                for (i in 0 until rowCount) {
                    val rowEnd = medIndex + headers.size
                    // nextCell never reads past the current row, so with 4 headers the last two
                    // fields of each medication are empty strings.
                    fun nextCell() = if (medIndex < rowEnd) medicationElement[medIndex++].text().toString() else ""
                    val medication = CCDAMedications()
                    medication.medication = nextCell()
                    medication.direcation = nextCell()
                    medication.startDate = nextCell()
                    medication.status = nextCell()
                    medication.indications = nextCell()
                    medication.fillInstructions = nextCell()
                    // Jumping to rowEnd keeps rows aligned when there are more than six headers;
                    // with 8 headers, cells 7 and 8 of each row are skipped.
                    medIndex = rowEnd
                    medications.add(medication)
                }
                mListener.showVisitMedications(medications)
            }
        })
    }

    init {
        // Built once at construction and shared by every loader that does not create its own
        // HealthRecApi.
        healthRecordApi = mRetrofit.create(HealthRecApi::class.java)
    }
}
