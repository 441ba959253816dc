package com.ixmedex.imscare.televisit.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitDetailRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

import retrofit2.http.f;
import retrofit2.http.o;
import retrofit2.http.t;

import rx.c;

public interface TelevisitApi {

    /**
     * Booking is sent to the root path "/" of the configured base URL with the request object.
     */
    @o("/")
    c<ResponseObject<AppointmentResponseDao>> bookAppointment(@retrofit2.http.a TelevisitDetailRequestDao dao);

    /**
     * The meeting id is sent under the name televisit_id.
     */
    @f("/api/televisit/validate")
    c<ResponseObject<TelevisitResponseDao>> validateTelevisit(@t("televisit_id") String meetingId);
}
