/*
 * Returns the module's provideContext result on every get. When the module's fragment has no
 * context, as before it is attached, the null is rejected with NullPointerException instead of
 * being returned.
 */
package com.ixmedex.modules.notification.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final NotificationModule module;

    public ContextFactory(NotificationModule module) {
        this.module = module;
    }

    public static ContextFactory create(NotificationModule module) {
        return new ContextFactory(module);
    }

    public static Context proxyProvideContext(NotificationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }

    @Override
    public Context get() {
        return proxyProvideContext(module);
    }
}
