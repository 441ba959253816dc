/*
 * Wraps ClinicListModule.provideContext as a Factory, so the fragment's activity is fetched again
 * on every get() call.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClinicContextFactory implements Factory<Context> {
    private final ClinicListModule module;

    public ClinicContextFactory(ClinicListModule module) {
        this.module = module;
    }

    public static ClinicContextFactory create(ClinicListModule module) {
        return new ClinicContextFactory(module);
    }

    /**
     * The module returns fragment.getActivity(), which is null while the fragment is detached;
     * checkNotNull then throws NullPointerException instead of handing out null.
     */
    public static Context provideContext(ClinicListModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
