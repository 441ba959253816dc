/*
 * Supplies the fragment's layout resource id, R.layout.fragment_login_dob, by delegating each get
 * to the module; the component caches the result, so within one component the module is normally
 * asked only once.
 */
package com.ixmedex.imscare.logindob.di.modules;

import dagger.internal.Factory;

public final class FragmentLayoutIdFactory implements Factory<Integer> {
    private final LoginDobModule module;

    public FragmentLayoutIdFactory(LoginDobModule module) {
        this.module = module;
    }

    public static FragmentLayoutIdFactory create(LoginDobModule module) {
        return new FragmentLayoutIdFactory(module);
    }

    public static int provideFragmentLayoutId(LoginDobModule instance) {
        return instance.provideFragmentLayoutId();
    }

    @Override
    public Integer get() {
        return provideFragmentLayoutId(module);
    }
}
