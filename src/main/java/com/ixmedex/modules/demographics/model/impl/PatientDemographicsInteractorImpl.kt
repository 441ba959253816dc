/*
 * Sends the two health-record requests through a HealthRecApi made from the given Retrofit and
 * forwards each outcome to the listener stored by accept. Vitals responses are mapped to view
 * models with mapVitals before delivery, while record targets pass through unchanged. Either
 * failure reports the same fixed message and drops the server's code and description. A load must
 * follow accept, since the callbacks read the lateinit listener.
 */
package com.ixmedex.modules.demographics.model.impl

import android.content.Context
import com.ixmedex.commonutils.networkutilskt.ResultListener
import com.ixmedex.commonutils.networkutilskt.subscribeResult
import com.ixmedex.modules.demographics.model.PatientDemographicsInteractor
import com.ixmedex.modules.demographics.model.PatientDemographicsListener
import com.ixmedex.modules.healthrec.api.HealthRecApi
import com.ixmedex.modules.healthrec.datamodels.CCDAComponent
import com.ixmedex.modules.healthrec.datamodels.CCDAVitalsEntry
import com.ixmedex.modules.healthrec.datamodels.RecordTarget
import com.ixmedex.modules.healthrec.utils.mapVitals
import retrofit2.Retrofit

class PatientDemographicsInteractorImpl(
    private val context: Context?,
    private val mRetrofit: Retrofit
) : PatientDemographicsInteractor {

    /**
     * Created once, when the interactor is constructed.
     */
    private val api = mRetrofit.create(HealthRecApi::class.java)
    /**
     * If a response arrives before accept sets this, reading it throws.
     * PatientDemographicsPresenterImpl sets it from its init block.
     */
    lateinit var mPatientDemographicsListener: PatientDemographicsListener

    override fun accept(pPatientDemographicsListener: PatientDemographicsListener) {
        mPatientDemographicsListener = pPatientDemographicsListener
    }

    override fun loadVitals(pPatientUDID: String, pStrFromDate: String, pStrToDate: String) {
        api.getVitalSigns(pPatientUDID, pStrFromDate, pStrToDate).subscribeResult(object : ResultListener<CCDAComponent<CCDAVitalsEntry>> {
            override fun onSuccess(code: Int, pDescription: String, response: CCDAComponent<CCDAVitalsEntry>) {
                mPatientDemographicsListener.onVitalsLoaded(response.mapVitals())
            }

            override fun onError(code: Int, pDescription: String) {
                // The listener always gets this fixed text, whatever code or description the
                // server returned.
                mPatientDemographicsListener.onVitalsFailed("Patient have no visits.")
            }
        })
    }

    override fun loadRecordTarget(pPatientUDID: String, pStrFromDate: String, pStrToDate: String) {
        api.getDemographics(pPatientUDID, pStrFromDate, pStrToDate).subscribeResult(object: ResultListener<RecordTarget> {
            override fun onSuccess(code: Int, pDescription: String, response: RecordTarget) {
                mPatientDemographicsListener.onRecordTargetLoaded(response)
            }

            override fun onError(code: Int, pDescription: String) {
                // The same fixed text as the vitals failure, so the view cannot tell the two
                // failures apart by message.
                mPatientDemographicsListener.onRecordTargetFailed("Patient have no visits.")
            }
        })
    }
}
