/*
 * Declares Retrofit calls for beacon-related appointments. Both post the same
 * GetBeaconAppointmentRequestDao body to the root path and return RxJava Observables; they differ
 * only in the response type, a list of RecommendedAppt or a single
 * GetBeaconAppointmentResponseDao.
 */
package com.ixmedex.modules.todaysvisit.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentResponseDao;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface BeaconAppointmentApi {

    @POST("/")
    Observable<ResponseObject<List<RecommendedAppt>>> getRecommendedAppointments(@Body GetBeaconAppointmentRequestDao body);

    @POST("/")
    Observable<ResponseObject<GetBeaconAppointmentResponseDao>> getBeaconAppointment(@Body GetBeaconAppointmentRequestDao body);



}
