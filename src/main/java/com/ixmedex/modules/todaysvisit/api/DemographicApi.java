/*
 * Declares the Retrofit calls behind the demographic forms: lookups that fill choice lists, ZIP
 * validation, profile fetches and a final verification post. Every method posts its own request
 * object as the JSON body to the root path and returns an RxJava Observable wrapping a
 * ResponseObject. With Retrofit's RxJava adapter, the request runs only once the Observable is
 * subscribed.
 */
package com.ixmedex.modules.todaysvisit.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.application.CommandRequest;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.todaysvisit.datamodels.GetProfileDetailsData;
import com.ixmedex.modules.todaysvisit.datamodels.RaceEthnicityData;
import com.ixmedex.modules.todaysvisit.datamodels.ZipData;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetEducationRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetEmploymentRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetGenderRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetMaritalStatusRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetProfileDetailsRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetRaceEthnicityRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.ValidateZipRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Demographic forms related API
 */
public interface DemographicApi {
    /**
     * This lookup and the next three share one shape: a bare list of option strings, with no
     * separate id per option.
     */
    @POST("/")
    Observable<ResponseObject<List<String>>> getGenderOptions(@Body GetGenderRequestDao body);

    @POST("/")
    Observable<ResponseObject<List<String>>> getEducationOptions(@Body GetEducationRequestDao body);

    @POST("/")
    Observable<ResponseObject<List<String>>> getMaritalStatusOptions(@Body GetMaritalStatusRequestDao body);

    @POST("/")
    Observable<ResponseObject<List<String>>> getEmploymentOptions(@Body GetEmploymentRequestDao body);

    @POST("/")
    Observable<ResponseObject<RaceEthnicityData>> getRaceEthnicity(@Body GetRaceEthnicityRequestDao body);

    @POST("/")
    Observable<ResponseObject<ZipData>> validateZip(@Body ValidateZipRequestDao body);

    @POST("/")
    Observable<ResponseObject<GetProfileDetailsData>> getProfileDetails(@Body GetProfileDetailsRequestDao body);

    /**
     * Unlike the other calls, this one takes the generic CommandRequest and yields a
     * PatientProfile, the parent type of PatientDemographic.
     */
    @POST("/")
    Observable<ResponseObject<PatientProfile>> getPatientProfile(@Body CommandRequest body);

    /**
     * The payload is left as Object, so callers get no typed result from a verification.
     */
    @POST("/")
    Observable<ResponseObject<Object>> verifyDemographic(@Body VerifyDemographicRequestDao body);
}
