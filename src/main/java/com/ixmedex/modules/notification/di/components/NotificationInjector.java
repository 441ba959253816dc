/*
 * Fills a NotificationFragment's layout ids and presenter from the notification component.
 */
package com.ixmedex.modules.notification.di.components;

import com.ixmedex.modules.notification.fragments.NotificationFragment;

public interface NotificationInjector {
    void inject(NotificationFragment fragment);
}
