/*
 * Provides the DashboardActivity's graph pieces: layout id, the activity as Context, the
 * version-dependent model, its presenter, the OfficeDao and the NotificationApi. The matching
 * factories in this package call these methods; the model depends on the DAO and API produced
 * here, and the presenter depends on the model.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.dashboard.model.DashboardModel;
import com.ixmedex.imscare.dashboard.model.impl.DashboardModelImpl;
import com.ixmedex.imscare.dashboard.model.impl.LatestDashboardModelImpl;
import com.ixmedex.imscare.dashboard.presenter.DashboardPresenter;
import com.ixmedex.imscare.dashboard.presenter.impl.DashboardPresenterImpl;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.OfficeDao;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

public class DashboardModule {
    private DashboardActivity activity;

    public DashboardModule(DashboardActivity activity) {
        this.activity = activity;
    }

    int provideLayoutId() {
        return R.layout.activity_dashboard;
    }

    /**
     * The activity itself is returned, so every Context consumer in this graph holds a reference
     * to it.
     */
    Context provideContext() {
        return activity;
    }

    // Picks the model implementation that matches the running version.
    DashboardModel provideModel(Context context, SecurePreferences securePreferences, NotificationApi notificationApi, ApiRequestHandler handler, Retrofit retrofit, OfficeDao officeDao) {
        DashboardModel dashboardModel;
        // The checks are ordered and the first that passes wins, so a device meeting both
        // conditions gets LatestDashboardModelImpl.
        if (AndroidVersionChecker.isVersionAtLeast24()) {
            return new LatestDashboardModelImpl(context, securePreferences, notificationApi, handler, retrofit, officeDao);
        } else if (AndroidVersionChecker.isVersion2Supported()) {
            dashboardModel = new DashboardModelImpl(context, securePreferences, notificationApi, handler, retrofit, officeDao);
        } else {
            // This constructor drops the NotificationApi and ApiRequestHandler, so that model gets
            // no notification API through injection.
            dashboardModel = new DashboardModelImpl(context, securePreferences, retrofit, officeDao);
        }
        return dashboardModel;
    }

    DashboardPresenter providePresenter(DashboardModel model) {
        return new DashboardPresenterImpl(model);
    }

    OfficeDao provideDao(AppDatabase database) {
        return database.getOfficeDao();
    }

    NotificationApi provideNotificationApi(Retrofit retrofit) {
        // Retrofit.create returns a new implementation of the interface each time it is called,
        // built from the annotations on NotificationApi.
        return retrofit.create(NotificationApi.class);
    }

}
