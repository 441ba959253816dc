/*
 * Builds the report screen's objects around one TodaysVisitFragment2, which serves both as the
 * Context source and as the CheckInView. The CheckInModel implementation is picked at runtime by
 * an Android version check. The presenter wraps whichever model was picked and is bound to the
 * fragment before it is returned.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.modules.todaysvisit.mvp.model.CheckInModel;
import com.ixmedex.modules.todaysvisit.mvp.model.impl.BeaconAppointmentModel;
import com.ixmedex.modules.todaysvisit.mvp.model.impl.CheckInPresenter;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VisitActionsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.presenter.impl.AppointmentPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.CheckInView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

public class ReportFragmentModule {

    /**
     * Held for the module's lifetime. provideContext and provideView both read from it.
     */
    private final TodaysVisitFragment2 fragment;

    public ReportFragmentModule(TodaysVisitFragment2 fragment) {
        this.fragment = fragment;
    }

    int provideLayoutId() {
        return LayoutIds.reportLayout;
    }

    Context provideContext() {
        return fragment.getContext();
    }

    CheckInModel provideModel(Context context, Retrofit retrofit, ApiRequestHandler manager) {
        // The check decides the class on every call. When isVersionAtLeast22() is true, a
        // BeaconAppointmentModel is built; otherwise, a CheckInPresenter is built. Both take the
        // same three arguments, so callers see only CheckInModel.
        if(AndroidVersionChecker.isVersionAtLeast22())
            return new BeaconAppointmentModel(context, retrofit, manager);
        return new CheckInPresenter(context, retrofit, manager);
    }

    int provideCountResource() {
        return LayoutIds.reportCountResource;
    }

    VisitActionsPresenter providePresenter(CheckInView view, CheckInModel model) {
        // The presenter wraps the model and is attached to the view
        AppointmentPresenter appointmentPresenter = new AppointmentPresenter(model);
        // handleItem runs before the return, so the caller gets a presenter already tied to this
        // view.
        appointmentPresenter.handleItem(view);
        return appointmentPresenter;
    }

    CheckInView provideView() {
        return fragment;
    }

}
