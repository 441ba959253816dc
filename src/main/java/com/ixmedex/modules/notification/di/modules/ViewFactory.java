/*
 * Supplies the notification view, which is the module's fragment, on every get. A null view is
 * rejected with NullPointerException by checkNotNullFromProvides before it can reach the
 * presenter.
 */
package com.ixmedex.modules.notification.di.modules;

import com.ixmedex.modules.notification.mvp.views.NotificationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<NotificationView> {
    private final NotificationModule module;

    public ViewFactory(NotificationModule module) {
        this.module = module;
    }

    public static ViewFactory create(NotificationModule module) {
        return new ViewFactory(module);
    }

    public static NotificationView proxyProvideView(NotificationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public NotificationView get() {
        return proxyProvideView(module);
    }
}
