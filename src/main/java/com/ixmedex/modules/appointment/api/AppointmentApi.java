package com.ixmedex.modules.appointment.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.appointment.datamodels.dao.AddAppointmentRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.AddAppointmentRequestDao2200;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetOfficeRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetOfficeResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetProviderRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetProviderResponseDao;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Interface to make network calls for appointments.
 */
public interface AppointmentApi {

  /**
   * HTTP Network Request to get the provider for creating a new appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<GetProviderResponseDao>> getProviders(
      @Body GetProviderRequestDao requestDao);

  /**
   * HTTP Network Request to get the office for creating a new appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<GetOfficeResponseDao>> getOffices(
      @Body GetOfficeRequestDao requestDao);

  /**
   * HTTP Network Request for adding a new appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<String>> addAppointment(
      @Body AddAppointmentRequestDao requestDao);

  /**
   * HTTP Network Request for getting available interaction method.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<GetAvailableInteractionResponseDao>> getAvailableInteractions(
      @Body GetAvailableInteractionRequestDao requestDao);

  /**
   * HTTP Network Request for adding a new appointment with the 2200 request model.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @POST("/")
  Observable<ResponseObject<String>> addAppointment2200(
      @Body AddAppointmentRequestDao2200 requestDao);

}
