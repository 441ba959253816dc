/*
 * Supplies the LoginDobView, which the module returns as its fragment, rejecting null on each get.
 */
package com.ixmedex.imscare.logindob.di.modules;

import com.ixmedex.imscare.logindob.view.LoginDobView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginDobViewFactory implements Factory<LoginDobView> {
    private final LoginDobModule module;

    public LoginDobViewFactory(LoginDobModule module) {
        this.module = module;
    }

    public static LoginDobViewFactory create(LoginDobModule module) {
        return new LoginDobViewFactory(module);
    }

    /**
     * The module's fragment is set only in its constructor, so this fails with
     * NullPointerException only when the module was built with a null fragment.
     */
    public static LoginDobView provideLoginDobView(LoginDobModule instance) {
        return Preconditions.checkNotNull(instance.provideLoginDobView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginDobView get() {
        return provideLoginDobView(module);
    }
}
