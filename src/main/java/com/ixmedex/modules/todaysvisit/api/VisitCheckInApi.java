/*
 * Declares the Retrofit calls for visit check-in: checking in a patient, adding a walk-in patient
 * and looking up the walk-in office. Each posts its request as the body to the root path and
 * returns an RxJava Observable, so nothing is sent until a subscriber attaches.
 */
package com.ixmedex.modules.todaysvisit.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.appointment.datamodels.dao.GetOfficeResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetWalkInOfficeRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Visit & Check in forms related API
 */
public interface VisitCheckInApi {
    @POST("/")
    Observable<ResponseObject<CheckInPatientResponseDao>> checkInPatient(@Body CheckInPatientRequestDao body);

    @POST("/")
    Observable<ResponseObject<WalkInPatientResponseDao>> addWalkInPatient(@Body WalkInPatientRequestDao body);

    /**
     * The request and response types for this call come from the appointment module rather than
     * this one.
     */
    @POST("/")
    Observable<ResponseObject<GetOfficeResponseDao>> getWalkInOffice(@Body GetWalkInOfficeRequestDao body);
}
