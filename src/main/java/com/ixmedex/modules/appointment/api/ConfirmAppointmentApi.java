package com.ixmedex.modules.appointment.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.appointment.model.dao.ConfirmAppointmentRequestDao;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Interface to make network calls to confirm appointments
 */
public interface ConfirmAppointmentApi {
  /**
   * HTTP Network Request for confirming an existing appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<List>> confirmAppointment(
      @Body ConfirmAppointmentRequestDao requestDao);
}
