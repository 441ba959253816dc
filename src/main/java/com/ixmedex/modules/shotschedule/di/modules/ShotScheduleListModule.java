/*
 * Supplies the values behind the upcoming-shots bindings, all derived from the
 * UpcomingShotsFragment given to the constructor. The fragment serves both as the view and as the
 * source of the Context, and two LayoutIds constants become the fragment's layout and item layout
 * ids. The factories in this package call these package-private methods, and nothing here caches
 * results.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.shotschedule.fragments.UpcomingShotsFragment;
import com.ixmedex.modules.shotschedule.model.UpcomingShotsModel;
import com.ixmedex.modules.shotschedule.model.impl.UpcomingShotsModelImpl;
import com.ixmedex.modules.shotschedule.presenter.UpcomingShotsPresenter;
import com.ixmedex.modules.shotschedule.presenter.impl.UpcomingShotsPresenterImpl;
import com.ixmedex.modules.shotschedule.view.UpcomingShotsView;

import retrofit2.Retrofit;

public class ShotScheduleListModule {
    private UpcomingShotsFragment fragment;

    public ShotScheduleListModule(UpcomingShotsFragment fragment) {
        this.fragment = fragment;
    }

    int provideFirstInt() {
        return LayoutIds.upcoming_shots_first;
    }

    Context provideContext() {
        // Read when the context provider is first used, so the result depends on the fragment's
        // state at that moment. A null result fails the factory's null check.
        return fragment.getContext();
    }

    UpcomingShotsModel provideModel(Context context,
                                  Retrofit retrofit,
                                  ApiRequestHandler networkHandler) {
        return new UpcomingShotsModelImpl(context, retrofit, networkHandler);
    }

    int provideSecondInt() {
        return LayoutIds.upcoming_shots_second;
    }

    UpcomingShotsView provideView() {
        return fragment;
    }

    UpcomingShotsPresenter providePresenter(UpcomingShotsView upcomingShotsView, UpcomingShotsModel upcomingShotsModel) {
        UpcomingShotsPresenterImpl upcomingShotsPresenter = new UpcomingShotsPresenterImpl(upcomingShotsModel);
        // The presenter gets the model at construction and the view through handleItem. Both are
        // supplied before the presenter is returned.
        upcomingShotsPresenter.handleItem(upcomingShotsView);
        return upcomingShotsPresenter;
    }
}
