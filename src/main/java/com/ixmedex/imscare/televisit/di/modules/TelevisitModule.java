/*
 * Holds the MeetingJoinFragment and supplies the televisit screen's parts from it. The fragment
 * serves as both the view and the Context source, the API is created from a Retrofit instance, and
 * the model and presenter are assembled from those parts. Its methods are package-private and are
 * called by the factory classes in this package.
 */
package com.ixmedex.imscare.televisit.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.televisit.api.TelevisitApi;
import com.ixmedex.imscare.televisit.fragments.MeetingJoinFragment;
import com.ixmedex.imscare.televisit.model.TelevisitModel;
import com.ixmedex.imscare.televisit.model.impl.TelevisitModelImpl;
import com.ixmedex.imscare.televisit.presenter.TelevisitPresenter;
import com.ixmedex.imscare.televisit.presenter.impl.TelevisitPresenterImpl;
import com.ixmedex.imscare.televisit.view.TelevisitView;

import retrofit2.Retrofit;

public class TelevisitModule {
    private MeetingJoinFragment fragment;

    public TelevisitModule(MeetingJoinFragment fragment) {
        this.fragment = fragment;

    }

    Context provideContext() {
        // Read at call time, so the result depends on whether the fragment is attached when the
        // context is first requested.
        return fragment.getContext();
    }

    TelevisitModel provideModel(Context context, Retrofit retrofit, ApiRequestHandler requestHandler, TelevisitApi api) {
        return new TelevisitModelImpl(context, retrofit, requestHandler,api);
    }

    TelevisitApi provideApi(Retrofit retrofit) {
        // Retrofit.create returns a proxy that implements TelevisitApi's annotated methods against
        // this Retrofit's base URL.
        return retrofit.create(TelevisitApi.class);
    }

    TelevisitView provideView() {
        return fragment;
    }

    TelevisitPresenter providePresenter(TelevisitView view, TelevisitModel model) {
        // The presenter is built from the model only; the view is handed over through handleItem
        // before the presenter is returned.
        TelevisitPresenterImpl presenter =new TelevisitPresenterImpl(model);
        presenter.handleItem(view);
        return presenter;
    }

    int provideLayoutId() {
        // The fixed layout resource injected into the fragment as its mode.
        return R.layout.fragment_meeting_join;
    }
}
