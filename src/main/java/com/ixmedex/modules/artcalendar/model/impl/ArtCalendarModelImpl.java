/*
 * Runs the three art-calendar requests through Retrofit and the shared ApiRequestHandler, and
 * turns each reply into a call on the registered ArtCalendarModelCallback. Every load builds a
 * fresh API proxy and request object, then hands the observable to executeWrapped. Each of the
 * callback's three outcomes maps to one success or error method on the listener. A null or empty
 * success list is reported as an error with the localized no-data text, so the listener's loaded
 * methods only see non-empty lists. accept must run before any load, because every callback reads
 * listener without a null check.
 */
package com.ixmedex.modules.artcalendar.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.artcalendar.api.ArtCalendarApi;
import com.ixmedex.modules.artcalendar.datamodel.ArtCalenderRequestDao;
import com.ixmedex.modules.artcalendar.datamodel.ArtCycleRequestDao;
import com.ixmedex.modules.artcalendar.datamodel.CalenderDataRequestDao;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCalender;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCycle;
import com.ixmedex.modules.artcalendar.datamodel.DmCalender;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModel;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModelCallback;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class ArtCalendarModelImpl implements ArtCalendarModel {
    /**
     * Used both to get the analytics manager and to resolve the no-data string sent on empty
     * results.
     */
    private Context context;
    private Retrofit retrofit;
    private ApiRequestHandler networkClient;
    /**
     * Set only by accept and stays null until then.
     */
    private ArtCalendarModelCallback listener;

    public ArtCalendarModelImpl(Context context, Retrofit retrofit, ApiRequestHandler networkClient) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
        // Constructing the model counts as one screen view, so the event is logged once per
        // instance, before any load runs.
        logEvent(AnalyticsEvent.VIEW_ART_CALENDAR);

    }

    private void logEvent(AnalyticsEvent event) {
        // Only the event name is set, and the enum's toString supplies it.
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(event.toString());
        // The manager is fetched through its Companion accessor, with the context, each time an
        // event is logged.
        AnalyticsManager manager = AnalyticsManager.Companion.getInstance(context);
        manager.logEvent(fireBaseEvents);

    }

    @Override
    public void loadCycles() {
        // A new API proxy is created on every call, and nothing is cached between loads.
        ArtCalendarApi api = retrofit.create(ArtCalendarApi.class);

        // No fields are set on the cycles request, so an empty request object is sent.
        ArtCycleRequestDao requestDao = new ArtCycleRequestDao();

        rx.Observable<ResponseObject<ArrayList<DmArtCycle>>> observable = api.fetchArtCycles(requestDao);

        // executeWrapped decides which of the three callback methods fires, and each one forwards
        // to a cycle-specific listener method.
        networkClient.executeWrapped(observable, new ResponseCallback<ArrayList<DmArtCycle>>() {
            @Override
            public void onError(int status_code, String errorMessage) {
                listener.onCyclesError(errorMessage);
            }

            @Override
            public void onSuccess(ArrayList<DmArtCycle> response, String body) {
                // A reply that parsed but holds no cycles, for example an empty array, is treated
                // as an error, so the view shows the no-data message instead of an empty list.
                if (response == null || response.size() == 0) {
                    listener.onCyclesError(context.getString(ResourceIds.no_data_found));
                } else {
                    listener.onCyclesLoaded(response);
                }
            }

            @Override
            public void onServerError(int statusCode, String message, ArrayList<DmArtCycle> error) {
                // The server's message is passed on, and the status code and error payload are
                // dropped.
                listener.onCyclesError(message);
            }
        });
    }

    @Override
    public void accept(ArtCalendarModelCallback listener) {
        // Replaces any earlier listener, because the field is read when each reply arrives, so
        // replies still in flight also go to the new one.
        this.listener = listener;
    }

    @Override
    public void loadCalendarData(String start_date, String end_date, String calendar_display) {
        ArtCalendarApi api = retrofit.create(ArtCalendarApi.class);

        CalenderDataRequestDao requestDao = new CalenderDataRequestDao();
        // The three strings are copied into the request unchanged, with no format or range check
        // here, so an end date before the start date goes to the server as given.
        requestDao.setFromDate(start_date);
        requestDao.setToDate(end_date);
        requestDao.setCalendarId(calendar_display);

        rx.Observable<ResponseObject<ArrayList<DmCalender>>> observable = api.fetchCalendarData(requestDao);

        networkClient.executeWrapped(observable, new ResponseCallback<ArrayList<DmCalender>>() {
            @Override
            public void onError(int status_code, String errorMessage) {
                listener.onCalendarError(errorMessage);
            }

            @Override
            public void onSuccess(ArrayList<DmCalender> response, String body) {
                // Same empty-result rule as for cycles, but reported through onCalendarError.
                if (response == null || response.size() == 0) {
                    listener.onCalendarError(context.getString(ResourceIds.no_data_found));
                } else {
                    listener.onCalendarsLoaded(response);
                }
            }

            @Override
            public void onServerError(int statusCode, String message, ArrayList<DmCalender> error) {
                listener.onCalendarError(message);
            }
        });
    }

    @Override
    public void loadArtCalendars(String cycle_id) {
        ArtCalendarApi api = retrofit.create(ArtCalendarApi.class);

        ArtCalenderRequestDao requestDao = new ArtCalenderRequestDao();
        // cycle_id is sent exactly as passed in.
        requestDao.setCycleId(cycle_id);

        rx.Observable<ResponseObject<ArrayList<DmArtCalender>>> observable = api.fetchArtCalendars(requestDao);

        networkClient.executeWrapped(observable, new ResponseCallback<ArrayList<DmArtCalender>>() {
            @Override
            public void onError(int status_code, String errorMessage) {
                listener.onArtCalendarError(errorMessage);
            }

            @Override
            public void onSuccess(ArrayList<DmArtCalender> response, String body) {
                if (response == null || response.size() == 0) {
                    // A null or empty art-calendar list becomes onArtCalendarError with the
                    // no-data text.
                    listener.onArtCalendarError(context.getString(ResourceIds.no_data_found));
                } else {
                    listener.onArtCalendarsLoaded(response);
                }
            }

            @Override
            public void onServerError(int statusCode, String message, ArrayList<DmArtCalender> error) {
                listener.onArtCalendarError(message);
            }
        });
    }
}
