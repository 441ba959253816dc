/*
 * Builds the follow-up screen's objects around one TodaysVisitFragment, which serves both as the
 * source of the Context and as the FormListView. The model is a new FormListPresenter built from
 * the Context, Retrofit and ApiRequestHandler. The presenter step consumes that view and model, so
 * they must exist before providePresenter runs.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment;
import com.ixmedex.modules.todaysvisit.mvp.model.ScheduleFormModel;
import com.ixmedex.modules.todaysvisit.mvp.model.impl.FormListPresenter;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptActionPresenter;
import com.ixmedex.modules.todaysvisit.mvp.presenter.impl.FormPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.FormListView;

import retrofit2.Retrofit;

public class FollowUpFragmentModule {

    /**
     * Held for the module's lifetime. Both provideContext and provideView read from it.
     */
    private final TodaysVisitFragment fragment;

    public FollowUpFragmentModule(TodaysVisitFragment fragment) {
        this.fragment = fragment;
    }

    int provideLayoutId() {
        return LayoutIds.followUpLayout;
    }

    /**
     * May return null while the fragment has no Context; FollowUpContextFactory turns that into a
     * NullPointerException.
     */
    Context provideContext() {
        return fragment.getContext();
    }

    ScheduleFormModel provideModel(Context context, Retrofit retrofit, ApiRequestHandler manager) {
        return new FormListPresenter(context, retrofit, manager);
    }

    int provideCountResource() {
        return LayoutIds.followUpCountResource;
    }

    RecommendedApptActionPresenter providePresenter(FormListView view, ScheduleFormModel model) {
        // The presenter wraps the model and is attached to the view
        FormPresenter formPresenter = new FormPresenter(model);
        // handleItem runs before the return, so callers get a presenter already tied to this view.
        formPresenter.handleItem(view);
        return formPresenter;
    }

    FormListView provideView() {
        return fragment;
    }

}
