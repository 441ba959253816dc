/*
 * Exposes the clinic list layout resource id from ClinicListModule as a Factory of Integer.
 */
package com.ixmedex.imscare.login.di.modules;

import dagger.internal.Factory;

public final class ClinicLayoutIdFactory implements Factory<Integer> {
    private final ClinicListModule module;

    public ClinicLayoutIdFactory(ClinicListModule module) {
        this.module = module;
    }

    public static ClinicLayoutIdFactory create(ClinicListModule module) {
        return new ClinicLayoutIdFactory(module);
    }

    /**
     * There is no null check because the module returns a primitive int; get() boxes it to
     * Integer.
     */
    public static int provideClinicLayoutId(ClinicListModule instance) {
        return instance.provideClinicLayoutId();
    }

    @Override
    public Integer get() {
        return provideClinicLayoutId(module);
    }
}
