/*
 * Declares three Retrofit calls, each posting a JSON request body to the service root path and
 * emitting, through an RxJava Observable, a ResponseObject that wraps a list of ART calendars, ART
 * cycles or calendar day records.
 */
package com.ixmedex.modules.artcalendar.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.artcalendar.datamodel.ArtCalenderRequestDao;
import com.ixmedex.modules.artcalendar.datamodel.ArtCycleRequestDao;
import com.ixmedex.modules.artcalendar.datamodel.CalenderDataRequestDao;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCalender;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCycle;
import com.ixmedex.modules.artcalendar.datamodel.DmCalender;

import java.util.ArrayList;

import retrofit2.http.POST;

import rx.Observable;

public interface ArtCalendarApi {
    /**
     * All three calls share this path and differ only in the body type, and each body sets its own
     * COMMAND value.
     */
    @POST("/")
    Observable<ResponseObject<ArrayList<DmArtCalender>>> fetchArtCalendars(@retrofit2.http.Body ArtCalenderRequestDao artCalenderRequestDao);

    @POST("/")
    Observable<ResponseObject<ArrayList<DmArtCycle>>> fetchArtCycles(@retrofit2.http.Body ArtCycleRequestDao artCycleRequestDao);

    @POST("/")
    Observable<ResponseObject<ArrayList<DmCalender>>> fetchCalendarData(@retrofit2.http.Body CalenderDataRequestDao calenderDataRequestDao);
}
