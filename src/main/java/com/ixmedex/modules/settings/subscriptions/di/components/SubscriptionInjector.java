/*
 * Contract for filling a SubscriptionsFragment's injected members; the object built by
 * SubscriptionComponent implements it.
 */
package com.ixmedex.modules.settings.subscriptions.di.components;

import com.ixmedex.modules.settings.subscriptions.fragment.SubscriptionsFragment;

public interface SubscriptionInjector {
    void inject(SubscriptionsFragment fragment);

}
