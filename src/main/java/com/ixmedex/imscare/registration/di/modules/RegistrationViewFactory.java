/*
 * Supplies the RegistrationView for injection by calling RegistrationFragmentModule.provideView on
 * each get call, and rejects a null result.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.imscare.registration.view.RegistrationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationViewFactory implements Factory<RegistrationView> {
    private final RegistrationFragmentModule module;

    public RegistrationViewFactory(RegistrationFragmentModule module) {
        this.module = module;
    }

    public static RegistrationViewFactory create(RegistrationFragmentModule module){
        return new RegistrationViewFactory(module);
    }

    public static RegistrationView provideView(RegistrationFragmentModule module) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegistrationView get() {
        return provideView(module);
    }
}
