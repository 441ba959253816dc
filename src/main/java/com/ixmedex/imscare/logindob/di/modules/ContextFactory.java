/*
 * Supplies the fragment's Context through the module and null-checks it on every call.
 */
package com.ixmedex.imscare.logindob.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final LoginDobModule module;

    public ContextFactory(LoginDobModule module) {
        this.module = module;
    }

    public static ContextFactory create(LoginDobModule module) {
        return new ContextFactory(module);
    }

    /**
     * Throws NullPointerException when the module yields null, which happens while the fragment
     * has no host, for example before attach or after detach, since provideContext returns
     * fragment.getContext().
     */
    public static Context provideContext(LoginDobModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
