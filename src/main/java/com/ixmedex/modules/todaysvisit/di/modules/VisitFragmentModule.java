/*
 * Builds the visit-forms screen's objects around one TodaysVisitFormsFragment, which serves both
 * as the Context source and as the MessageView. The model is a new SignFormPresenter built from
 * the Context, Retrofit and ApiRequestHandler. The presenter needs that view and model, and it is
 * bound to the view before it is handed out.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment;
import com.ixmedex.modules.todaysvisit.mvp.model.SignFormModel;
import com.ixmedex.modules.todaysvisit.mvp.model.impl.SignFormPresenter;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptFormsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.presenter.impl.VisitPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.MessageView;

import retrofit2.Retrofit;

public class VisitFragmentModule {

    /**
     * Held for the module's lifetime. Both provideContext and provideView read it.
     */
    private final TodaysVisitFormsFragment fragment;

    public VisitFragmentModule(TodaysVisitFormsFragment fragment) {
        this.fragment = fragment;
    }

    Context provideContext() {
        // May return null while the fragment is unattached; VisitContextFactory turns that into an
        // exception.
        return fragment.getContext();
    }

    SignFormModel provideModel(Context context, Retrofit retrofit, ApiRequestHandler manager) {
        return new SignFormPresenter(context, retrofit, manager);
    }

    int provideIntResource() {
        return LayoutIds.visitFormsResource;
    }

    RecommendedApptFormsPresenter providePresenter(MessageView view, SignFormModel model) {
        // The presenter wraps the model and is attached to the view
        VisitPresenter visitPresenter = new VisitPresenter(model);
        // handleItem runs before the return, so callers receive a presenter already tied to this
        // view.
        visitPresenter.handleItem(view);
        return visitPresenter;
    }

    MessageView provideView() {
        return fragment;
    }
}
