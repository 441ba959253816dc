/*
 * Supplies the module's provideLayoutId value, boxed into an Integer on each get. There is no null
 * check because an int cannot be null.
 */
package com.ixmedex.modules.notification.di.modules;

import dagger.internal.Factory;

public final class LayoutIdFactory implements Factory<Integer> {
    private final NotificationModule module;

    public LayoutIdFactory(NotificationModule module) {
        this.module = module;
    }

    public static LayoutIdFactory create(NotificationModule module) {
        return new LayoutIdFactory(module);
    }

    public static int proxyProvideLayoutId(NotificationModule instance) {
        return instance.provideLayoutId();
    }

    @Override
    public Integer get() {
        return proxyProvideLayoutId(module);
    }
}
