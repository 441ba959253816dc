/*
 * Provides the values behind the shot-history bindings, all drawn from the ShotHistoryFragment
 * passed to the constructor. The fragment doubles as the view and supplies the Context, and two
 * LayoutIds constants become the fragment's layout id and item layout id. The methods are
 * package-private and called by this package's factories, and each call builds or reads afresh.
 */
package com.ixmedex.modules.shotschedule.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.shotschedule.fragments.ShotHistoryFragment;
import com.ixmedex.modules.shotschedule.model.ShotHistoryModel;
import com.ixmedex.modules.shotschedule.model.impl.ShotHistoryModelImpl;
import com.ixmedex.modules.shotschedule.presenter.ShotHistoryPresenter;
import com.ixmedex.modules.shotschedule.presenter.impl.ShotHistoryPresenterImpl;
import com.ixmedex.modules.shotschedule.view.ShotHistoryView;

import retrofit2.Retrofit;

public class ShotScheduleModule {
    private ShotHistoryFragment fragment;

    public ShotScheduleModule(ShotHistoryFragment fragment) {
        this.fragment = fragment;
    }

    int provideFirstInt() {
        return LayoutIds.shot_history_first;
    }

    Context provideContext() {
        // Evaluated when the context provider first runs, not when the module is created. A null
        // at that point trips the factory's null check.
        return fragment.getContext();
    }

    ShotHistoryModel provideModel(Context context,
                                  Retrofit retrofit,
                                  ApiRequestHandler networkHandler) {
        return new ShotHistoryModelImpl(context, retrofit, networkHandler);
    }

    int provideSecondInt() {
        return LayoutIds.shot_history_second;
    }

    ShotHistoryView provideView() {
        return fragment;
    }

    ShotHistoryPresenter providePresenter(ShotHistoryView shotHistoryView, ShotHistoryModel shotHistoryModel) {
        ShotHistoryPresenterImpl shotHistoryPresenter = new ShotHistoryPresenterImpl(shotHistoryModel);
        // The presenter receives the model in its constructor and the view through handleItem, so
        // both are in place before it is returned.
        shotHistoryPresenter.handleItem(shotHistoryView);
        return shotHistoryPresenter;
    }
}
