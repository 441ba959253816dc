package com.ixmedex.modules.healthrec.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.modules.healthrec.datamodels.CCDAAllergyEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAComponent
import com.ixmedex.modules.healthrec.datamodels.CCDALabsEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAMedicationsEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAPerformer
import com.ixmedex.modules.healthrec.datamodels.CCDAProblemComponent
import com.ixmedex.modules.healthrec.datamodels.CCDAProblemEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAProcedureEntry
import com.ixmedex.modules.healthrec.datamodels.CCDASocialHistoryEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAVitalsEntry
import com.ixmedex.modules.healthrec.datamodels.DmAuthTokenRequest
import com.ixmedex.modules.healthrec.datamodels.DmPatientConsentRequest
import com.ixmedex.modules.healthrec.datamodels.PatienToken
import com.ixmedex.modules.healthrec.datamodels.RecordTarget

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import rx.Observable

/**
 * Retrofit interface used for calling Healthrecord api.
 *
 */
@JvmSuppressWildcards
public interface HealthRecApi {

    /**
     * A leading "/" makes Retrofit resolve the path from the host root, dropping any path in the
     * base URL. Immunizations take no date range and are parsed with the medications entry type.
     */
    @GET("/immunization")
    fun getImmunizations(@Query("patientUID") patientUID: String): Observable<CCDAComponent<CCDAMedicationsEntry>>

    @GET("/procedures")
    fun getProcedures(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Observable<CCDAComponent<CCDAProcedureEntry>>

    /**
     * Problems are parsed into CCDAProblemComponent, whose section holds the entries, instead of
     * the CCDAComponent used by the other sections.
     */
    @GET("/problems")
    fun getProblems(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Observable<CCDAProblemComponent<CCDAProblemEntry>>

    @GET("/allergy")
    fun getAllergies(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Observable<CCDAComponent<CCDAAllergyEntry>>

    @GET("/labs")
    fun getLabs(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Observable<CCDAComponent<CCDALabsEntry>>

    /**
     * Retrieves vital signs data for a patient within a date range.
     *
     * @param patientUID      The unique identifier of the patient.
     * @param fromDate        The start date of the date range.
     * @param toDate          The end date of the date range.
     * @return An observable of [CCDAComponent] containing [CCDAVitalsEntry].
     */
    @GET("/vitalSigns")
    fun getVitalSigns(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Observable<CCDAComponent<CCDAVitalsEntry>>

    /**
     * Care team comes back as a bare JSON list of performers, not wrapped in a component.
     */
    @GET("/careTeam")
    fun getCareTeam(@Query("patientUID") patientUID: String): Observable<List<CCDAPerformer>>

    /**
     * The body carries the client id and secret. The response is read as a flat string-to-string
     * map, so nested values won't fit.
     */
    @POST("/oauth/token")
    fun requestAuthToken(@Body request: DmAuthTokenRequest): Observable<HashMap<String, String>>

    /**
     * Retrieves a list of patient medications within a date range for the patient UID
     *
     * @param patientUID      The unique identifier of the patient.
     * @param fromDate        The start date of the date range.
     * @param toDate          The end date of the date range.
     * @return A [Call] object containing the response body.
     */
    @GET("/medications")
    fun getMedications(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Call<ResponseBody>

    /**
     * Retrieves smoking status data for a patient within a date range.
     *
     * @param patientUID      The unique identifier of the patient.
     * @param fromDate        The start date of the date range.
     * @param toDate          The end date of the date range.
     * @return An observable of [CCDAComponent] containing [CCDASocialHistoryEntry].
     */
    @GET("/smokingStatus")
    fun getSmokingStatus(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Observable<CCDAComponent<CCDASocialHistoryEntry>>


    /**
     * Posts to the base URL's root. The operation is named by the request's command type, and
     * consent defaults to "Y".
     */
    @POST("/")
    fun updatePatientConsent(@Body request: DmPatientConsentRequest): Observable<ResponseObject<Any>>


    /**
     * Each map entry becomes one query parameter. The Content-Type header is sent even though a
     * GET has no body.
     */
    @Headers("Content-Type:application/json")
    @GET("/auth/application-token/fetch/patient-api")
    fun fetchPatientToken(@QueryMap Map: Map<String, String>): Observable<PatienToken>


    /**
     * Demographics are parsed straight into RecordTarget, not a component.
     */
    @GET("/demographics")
    fun getDemographics(@Query("patientUID") patientUID: String, @Query("fromDate") fromDate: String, @Query("toDate") toDate: String): Observable<RecordTarget>
}
