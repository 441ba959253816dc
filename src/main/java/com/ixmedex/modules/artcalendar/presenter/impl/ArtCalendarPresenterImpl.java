/*
 * Sits between ArtCalendarView and ArtCalendarModel: view requests go to the model, and the
 * model's callbacks go back to the view while it is still reachable. The view is held through a
 * WeakReference so that a discarded screen can be garbage-collected. Every forward checks get()
 * and drops the result when it is null. handleItem must be called before any load or callback,
 * because viewRef starts null and is dereferenced without a check.
 */
package com.ixmedex.modules.artcalendar.presenter.impl;

import com.ixmedex.modules.artcalendar.datamodel.DmArtCalender;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCycle;
import com.ixmedex.modules.artcalendar.datamodel.DmCalender;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModel;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModelCallback;
import com.ixmedex.modules.artcalendar.presenter.ArtCalendarPresenter;
import com.ixmedex.modules.artcalendar.view.ArtCalendarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ArtCalendarPresenterImpl implements ArtCalendarPresenter, ArtCalendarModelCallback {
    private WeakReference<ArtCalendarView> viewRef;
    private ArtCalendarModel model;

    public ArtCalendarPresenterImpl(ArtCalendarModel model) {
        this.model = model;
        // Registering here makes this presenter the model's listener. If the model is shared, only
        // the last presenter to register receives its replies.
        this.model.accept(this);

    }

    @Override
    public void onCyclesError(String message) {
        if (viewRef.get() != null) {
            viewRef.get().showError(message);
        }
    }

    @Override
    public void onCyclesLoaded(ArrayList<DmArtCycle> cyclesList) {
        if (viewRef.get() != null) {
            viewRef.get().showCycles(cyclesList);
        }
    }

    @Override
    public void loadCycles() {
        model.loadCycles();
    }

    @Override
    public void onArtCalendarError(String message) {
        if (viewRef.get() != null) {
            viewRef.get().showError(message);
        }
    }

    @Override
    public void handleItem(ArtCalendarView instance) {
        // Each call replaces the reference, so only the most recently attached view receives
        // results.
        viewRef = new WeakReference<>(instance);
    }

    @Override
    public void onCalendarsLoaded(ArrayList<DmCalender> response) {
        if (viewRef.get() != null) {
            viewRef.get().showCalendars(response);
        }
    }

    @Override
    public void onArtCalendarsLoaded(ArrayList<DmArtCalender> artCalenders) {
        if (viewRef.get() != null) {
            viewRef.get().showArtCalendars(artCalenders);
        }
    }

    @Override
    public void loadCalendarData(String start_date, String end_date, String calendar_display) {
        if (viewRef.get() != null) {
            // Only this load shows the loading state before calling the model; loadCycles and
            // loadArtCalendars go straight to the model.
            viewRef.get().showLoading();
        }
        model.loadCalendarData(start_date, end_date, calendar_display);
    }


    @Override
    public void onCalendarError(String message) {
        if (viewRef.get() != null) {
            viewRef.get().showError(message);
        }
    }


    @Override
    public void loadArtCalendars(String cycle_id) {
        model.loadArtCalendars(cycle_id);
    }

    /*LoadingView: the same loading and error display as the load callbacks above*/
    @Override
    public void showLoader() {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    @Override
    public void hideLoader() {
        if (viewRef.get() != null) {
            // Hiding the loader is passed to the view's onRetry, which ArtCalendarView inherits,
            // because ArtCalendarView declares no hide method of its own.
            viewRef.get().onRetry();
        }
    }

    @Override
    public void showError(String error) {
        if (viewRef.get() != null) {
            viewRef.get().showError(error);
        }
    }
}
