/*
 * Supplies the adapter layout resource id by calling the module's provideAdapterLayoutId on each
 * get, boxing the int to Integer; the static method gives the value from a module without creating
 * a factory.
 */
package com.ixmedex.imscare.logindob.di.modules;

import dagger.internal.Factory;

public final class AdapterLayoutIdFactory implements Factory<Integer> {
    private final LoginDobModule module;

    public AdapterLayoutIdFactory(LoginDobModule module) {
        this.module = module;
    }

    public static AdapterLayoutIdFactory create(LoginDobModule module) {
        return new AdapterLayoutIdFactory(module);
    }

    public static int provideAdapterLayoutId(LoginDobModule instance) {
        return instance.provideAdapterLayoutId();
    }

    @Override
    public Integer get() {
        return provideAdapterLayoutId(module);
    }
}
