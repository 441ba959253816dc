/*
 * Supplies the context from the given module on each get and throws with a fixed message if the
 * module returns null. Any caching comes from the provider that wraps this factory.
 */
package com.ixmedex.imscare.webview.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    private final WebViewModule module;

    public ContextFactory(WebViewModule module) {

        this.module = module;
    }

    public static ContextFactory create(WebViewModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(WebViewModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
