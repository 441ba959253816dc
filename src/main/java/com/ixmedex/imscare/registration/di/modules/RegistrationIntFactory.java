/*
 * Supplies the layout resource id to injection as a boxed Integer by asking
 * RegistrationFragmentModule.provideLayoutId on each get call, with no caching; the static
 * provideInt gives the same value without building a factory.
 */
package com.ixmedex.imscare.registration.di.modules;

import dagger.internal.Factory;

public final class RegistrationIntFactory implements Factory<Integer> {
    private final RegistrationFragmentModule module;

    public RegistrationIntFactory(RegistrationFragmentModule module) {
        this.module = module;
    }

    public static RegistrationIntFactory create(RegistrationFragmentModule module){
        return new RegistrationIntFactory(module);
    }

    public static int provideInt(RegistrationFragmentModule module) {
        return module.provideLayoutId();
    }

    @Override
    public Integer get() {
        return provideInt(module);
    }
}
