/*
 * Builds the summary screen's objects around one VisitState, which serves both as the Context
 * source and as the DemographicsView. The model is a new VerifyDemographicsModelImpl built from
 * the Context, Retrofit and ApiRequestHandler. The presenter step needs that view and model, and
 * binds them before handing the presenter out.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.todaysvisit.fragments.VisitState;
import com.ixmedex.modules.todaysvisit.mvp.model.DemographicsModel;
import com.ixmedex.modules.todaysvisit.mvp.model.impl.VerifyDemographicsModelImpl;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VerifyDemographicsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.presenter.impl.DemographicsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView;

import retrofit2.Retrofit;

public class SummaryFragmentModule {

    /**
     * Held for the module's lifetime. provideContext and provideView both read it.
     */
    private final VisitState fragment;

    public SummaryFragmentModule(VisitState fragment) {
        this.fragment = fragment;
    }

    Context provideContext() {
        // May return null while the fragment is unattached; SummaryContextFactory rejects that.
        return fragment.getContext();
    }

    DemographicsModel provideModel(Context context, Retrofit retrofit, ApiRequestHandler manager) {
        return new VerifyDemographicsModelImpl(context, retrofit, manager);
    }

    int provideIntResource() {
        return LayoutIds.summaryResource;
    }

    VerifyDemographicsPresenter providePresenter(DemographicsView view, DemographicsModel model) {
        // The presenter wraps the model and is attached to the view
        DemographicsPresenter dPresenter = new DemographicsPresenter(model);
        // handleItem runs before the return, so the presenter reaches callers already tied to the
        // view.
        dPresenter.handleItem(view);
        return dPresenter;
    }

    DemographicsView provideView() {
        return fragment;
    }
}
