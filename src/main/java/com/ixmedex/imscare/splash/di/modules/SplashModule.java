/*
 * Supplies SplashComponentImpl with the splash layout, view, model and presenter; the one activity
 * passed in serves both as the view and as the model's Context.
 */
package com.ixmedex.imscare.splash.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.imscare.splash.model.SplashModel;
import com.ixmedex.imscare.splash.model.impl.SplashModelImpl;
import com.ixmedex.imscare.splash.presenter.SplashPresenter;
import com.ixmedex.imscare.splash.presenter.impl.SplashPresenterImpl;
import com.ixmedex.imscare.splash.view.SplashView;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.room.AppDatabase;

import retrofit2.Retrofit;

/**
 * Builds the splash screen's dependencies around the activity, which is also its view.
 */
public class SplashModule {
    private final SplashActivity activity;

    public SplashModule(SplashActivity activity) {
        this.activity = activity;
    }

    public int provideLayoutId() {
        return R.layout.activity_splash;
    }

    public SplashView provideView() {
        return activity;
    }

    /**
     * Only the database's client DAO reaches the model, and the activity is passed as its Context,
     * so the model keeps a reference to the activity for as long as the model lives.
     */
    public SplashModel provideModel(AppDatabase database, Retrofit retrofit, ApiRequestHandler networkClient,
                                    BaseUrlInterceptor baseUrlInterceptor) {
        return new SplashModelImpl(activity, database.getClientDao(), retrofit, networkClient, baseUrlInterceptor);
    }

    /**
     * The view and model arrive from the component's providers, so the presenter gets the same
     * instances the component hands out elsewhere.
     */
    public SplashPresenter providePresenter(SplashView view, SplashModel model) {
        return new SplashPresenterImpl(view, model);
    }
}
