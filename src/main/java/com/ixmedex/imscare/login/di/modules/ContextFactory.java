/*
 * Wraps LoginFragmentModule.provideContext as a Factory and calls the module again on each get().
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final LoginFragmentModule module;

    public ContextFactory(LoginFragmentModule module) {
        this.module = module;
    }

    public static ContextFactory create(LoginFragmentModule module) {
        return new ContextFactory(module);
    }

    /**
     * A null context from the module becomes a NullPointerException carrying the given message
     * rather than being passed on to dependents.
     */
    public static Context provideContext(LoginFragmentModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
