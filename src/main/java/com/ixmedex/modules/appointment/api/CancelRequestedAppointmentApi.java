package com.ixmedex.modules.appointment.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.appointment.model.dao.CancelRequestedAppointmentRequestDao;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Interface to make network calls of cancelling requested appointments.
 */
public interface CancelRequestedAppointmentApi {

  /**
   * HTTP Network Request to cancel an existing requested appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<String>> cancelRequestedAppointment(
      @Body CancelRequestedAppointmentRequestDao requestDao);

}
