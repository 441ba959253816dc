/*
 * Receives the outcomes of loading and saving subscriptions: the loaded items, an empty list,
 * errors, success text and an optional module message.
 */
package com.ixmedex.modules.settings.subscriptions.mvp.model;

import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;

import java.util.List;

public interface SubscriptionsModelCallback {

    void onModuleMessage(String msg);

    void onUpdateSuccess(String msg);

    void onUpdateError(String msg);

    void onSubscriptionsLoaded(List<SubscriptionsItem> SubscriptionsItems);

    void onEmptyList(String msg);

    void onLoadError(String msg);

}
