/*
 * Contract for the subscriptions presenter: loadSubscriptions starts a fetch, showSubscriptions
 * passes a list on, and the view comes in through ItemHandler.
 */
package com.ixmedex.modules.settings.subscriptions.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;

import java.util.ArrayList;

public interface SubscriptionsPresenter<T> extends ItemHandler<T> {
    public void loadSubscriptions();
    public void showSubscriptions(ArrayList<SubscriptionsItem> subscriptionList);
}
