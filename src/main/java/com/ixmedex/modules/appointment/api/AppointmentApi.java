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

import retrofit2.http.a;
import retrofit2.http.o;
import rx.c;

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
  @o("/")
  c<ResponseObject<GetProviderResponseDao>> getProviders(
      @a GetProviderRequestDao requestDao);

  /**
   * HTTP Network Request to get the office for creating a new appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @o("/")
  c<ResponseObject<GetOfficeResponseDao>> getOffices(
      @a GetOfficeRequestDao requestDao);

  /**
   * HTTP Network Request for adding a new appointment.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @o("/")
  c<ResponseObject<String>> addAppointment(
      @a AddAppointmentRequestDao requestDao);

  /**
   * HTTP Network Request for getting available interaction method.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @o("/")
  c<ResponseObject<GetAvailableInteractionResponseDao>> getAvailableInteractions(
      @a GetAvailableInteractionRequestDao requestDao);

  /**
   * HTTP Network Request for adding a new appointment with the 2200 request model.
   *
   * @param requestDao model object holding request body.
   * @return a {@link c} object helpful in executing the request asynchronously using RxJava.
   */
  @o("/")
  c<ResponseObject<String>> addAppointment2200(
      @a AddAppointmentRequestDao2200 requestDao);

}
