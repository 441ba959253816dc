/*
 * Supplies the subscription screen's pieces to the factories: the layout id, the fragment's
 * context, a Retrofit-made API, the model and the presenter. The methods are package-private, so
 * they are reached through the factory classes in this package, which add the null checks.
 */
package com.ixmedex.modules.settings.subscriptions.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.settings.subscriptions.api.SubscriptionsApi;
import com.ixmedex.modules.settings.subscriptions.fragment.SubscriptionsFragment;
import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModel;
import com.ixmedex.modules.settings.subscriptions.mvp.model.impl.SubscriptionsModelImpl;
import com.ixmedex.modules.settings.subscriptions.mvp.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.subscriptions.mvp.presenter.impl.SubscriptionsPresenterImpl;

import retrofit2.Retrofit;

public class SubscriptionModule {

    /**
     * Kept so that provideContext reads the context at injection time rather than when the module
     * is constructed.
     */
    private SubscriptionsFragment fragment;

    public SubscriptionModule(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    int provideCount() {
        return LayoutIds.SUBSCRIPTIONS_LAYOUT;
    }

    Context provideContext() {
        return fragment.getContext();
    }

    SubscriptionsApi provideApi(Retrofit retrofit) {
        // Retrofit builds a proxy that implements the SubscriptionsApi interface from its
        // annotations.
        return retrofit.create(SubscriptionsApi.class);
    }

    SubscriptionsModel provideModel(Context context,
                                    SubscriptionsApi api,
                                    ApiRequestHandler networkClient) {
        return new SubscriptionsModelImpl(context, api, networkClient);
    }

    SubscriptionsPresenter providePresenter(SubscriptionsModel model) {
        return new SubscriptionsPresenterImpl(model);
    }

}
