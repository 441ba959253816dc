/*
 * Relays between a SubscriptionsModel and a weakly held SubscriptionsView. The constructor
 * registers this instance as the model's callback, and handleItem supplies the view.
 * loadSubscriptions shows progress and then asks the model to fetch. The model answers through the
 * callback methods, and each one forwards a list or message to the view only if the view has not
 * been collected. showSubscriptions sends an edited list back to the model. Every method reads
 * viewRef, so handleItem has to run before any of them, including callbacks the model fires.
 */
package com.ixmedex.modules.settings.subscriptions.mvp.presenter.impl;

import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;
import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModel;
import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModelCallback;
import com.ixmedex.modules.settings.subscriptions.mvp.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.subscriptions.mvp.view.SubscriptionsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionsPresenterImpl implements SubscriptionsPresenter<SubscriptionsView>, SubscriptionsModelCallback {
    SubscriptionsModel model;
    /**
     * Held weakly so the presenter never keeps a destroyed screen reachable; get() returns null
     * once the view has been collected.
     */
    WeakReference<SubscriptionsView> viewRef;

    public SubscriptionsPresenterImpl(SubscriptionsModel model) {
        this.model = model;
        this.model.setCallback(this);
    }

    @Override
    public void loadSubscriptions() {
        // viewRef is null until handleItem runs, so handleItem must come first.
        if (viewRef.get() != null)
            viewRef.get().showProgress();
        model.loadSubscriptions();
    }

    @Override
    public void showSubscriptions(ArrayList<SubscriptionsItem> subscriptionList) {
        // Unlike the callbacks, this call has no null check, so the view must still be reachable
        // when it runs.
        viewRef.get().hideEmptyState();
        model.updateSubscriptions(subscriptionList);
    }

    @Override
    public void onModuleMessage(String message) {
        if (viewRef.get() != null)
            viewRef.get().showLoadError(message);
    }

    @Override
    public void onUpdateSuccess(String message) {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().showDeleteError(message);
        }
    }

    @Override
    public void onUpdateError(String message) {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().showDeleteMessage(message);
        }
    }

    @Override
    public void handleItem(SubscriptionsView view) {
        viewRef = new WeakReference<SubscriptionsView>(view);
    }

    @Override
    public void onSubscriptionsLoaded(List<SubscriptionsItem> subscriptions) {
        if (viewRef.get() != null) {
            viewRef.get().displaySubscriptions(subscriptions);
        }
    }

    @Override
    public void onEmptyList(String message) {
        if (viewRef.get() != null) {
            viewRef.get().showUpdateMessage(message);
        }
    }

    @Override
    public void onLoadError(String message) {
        if (viewRef.get() != null)
            viewRef.get().showInfoMessage(message);
    }

}
