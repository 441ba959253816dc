/*
 * Contract for loading and saving subscriptions; it reports each result through the callback given
 * to setCallback.
 */
package com.ixmedex.modules.settings.subscriptions.mvp.model;

import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;

import java.util.ArrayList;

public interface SubscriptionsModel {

    void loadSubscriptions();

    void setCallback(SubscriptionsModelCallback presenter);

    void updateSubscriptions(ArrayList<SubscriptionsItem> updateList);

}
