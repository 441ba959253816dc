package com.ixmedex.modules.appointment.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.appointment.model.dao.CancelAppointmentRequestDao;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Interface to make network calls for cancelling appointments.
 */
public interface CancelAppointmentApi {

  /**
   * HTTP Network Request to cancel an existing appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<String>> cancelAppointment(
      @Body CancelAppointmentRequestDao requestDao);

}
