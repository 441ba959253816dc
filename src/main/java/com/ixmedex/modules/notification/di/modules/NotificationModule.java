/*
 * Holds the notification fragment and supplies what the graph needs: two layout ids, the fragment
 * as view and as context source, a NotificationApi made by Retrofit, a NotificationModelImpl and a
 * NotificationPresenterImpl. The factories call these package-private methods, and the module
 * itself caches nothing.
 */
package com.ixmedex.modules.notification.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.notification.fragments.NotificationFragment;
import com.ixmedex.modules.notification.mvp.models.NotificationModel;
import com.ixmedex.modules.notification.mvp.models.impl.NotificationModelImpl;
import com.ixmedex.modules.notification.mvp.presenters.NotificationPresenter;
import com.ixmedex.modules.notification.mvp.presenters.impl.NotificationPresenterImpl;
import com.ixmedex.modules.notification.mvp.views.NotificationView;

import retrofit2.Retrofit;

public class NotificationModule {
    private NotificationFragment fragment;

    public NotificationModule(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    int provideLayoutId() {
        return LayoutIds.notificationItem;
    }

    NotificationApi provideApi(Retrofit retrofit) {
        return retrofit.create(NotificationApi.class);
    }

    /**
     * Returns null while the fragment is not attached to a context, and ContextFactory then
     * rejects that null.
     */
    Context provideContext() {
        return fragment.getContext();
    }

    NotificationModel provideModel(Context context, NotificationApi api, ApiRequestHandler networkManager) {
        return new NotificationModelImpl(context, api, networkManager);
    }

    int provideStyleId() {
        return LayoutIds.notificationLayout;
    }

    /**
     * The presenter is built from the model alone and receives the view through handleItem before
     * it is returned, so callers get a presenter that has already been given this view.
     */
    NotificationPresenter<NotificationView> providePresenter(NotificationView view,
                                                             NotificationModel model) {
        NotificationPresenterImpl presenter = new NotificationPresenterImpl(model);
        presenter.handleItem(view);
        return presenter;
    }


    NotificationView provideView() {
        return fragment;
    }
}
