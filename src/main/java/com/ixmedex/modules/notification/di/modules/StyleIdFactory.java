/*
 * Supplies the module's provideStyleId value, boxed as an Integer on each get. The component
 * passes it as the fragment's layout id, and no null check is needed for an int.
 */
package com.ixmedex.modules.notification.di.modules;

import dagger.internal.Factory;

public final class StyleIdFactory implements Factory<Integer> {
    private final NotificationModule module;

    public StyleIdFactory(NotificationModule module) {
        this.module = module;
    }

    public static StyleIdFactory create(NotificationModule module) {
        return new StyleIdFactory(module);
    }

    public static int proxyProvideStyleId(NotificationModule instance) {
        return instance.provideStyleId();
    }

    @Override
    public Integer get() {
        return proxyProvideStyleId(module);
    }
}
