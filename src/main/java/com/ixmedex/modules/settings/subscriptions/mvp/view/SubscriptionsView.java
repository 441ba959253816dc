/*
 * Operations the subscriptions presenter drives on its screen: progress and empty-state toggles,
 * list display, and separate message slots for load, update, delete and info text.
 */
package com.ixmedex.modules.settings.subscriptions.mvp.view;

import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;

import java.util.List;

public interface SubscriptionsView {
   public void showDeleteMessage(String message);
   public void showUpdateMessage(String message);
   public void displaySubscriptions(List<SubscriptionsItem> subscriptionList);
   public void showInfoMessage(String message);
   public void hideEmptyState();
   public void hideProgress();
   public void showLoadError(String message);
   public void showDeleteError(String message);
   public void showProgress();
}
