/*
 * Creates the LoginDobPresenter from the view and model providers via the module. Each get
 * resolves the view first and then the model, and passes both to the module's providePresenter,
 * which returns a new presenter; the component wraps this factory in a cache, so a single
 * presenter serves each component.
 */
package com.ixmedex.imscare.logindob.di.modules;

import com.ixmedex.imscare.logindob.model.LoginDobModel;
import com.ixmedex.imscare.logindob.presenter.LoginDobPresenter;
import com.ixmedex.imscare.logindob.view.LoginDobView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginDobPresenterFactory implements Factory<LoginDobPresenter> {
    private final LoginDobModule module;

    private final Provider<LoginDobView> loginDobViewProvider;

    private final Provider<LoginDobModel> loginDobModelProvider;

    public LoginDobPresenterFactory(LoginDobModule module, Provider<LoginDobView> loginDobViewProvider, Provider<LoginDobModel> loginDobModelProvider) {
        this.module = module;
        this.loginDobViewProvider = loginDobViewProvider;
        this.loginDobModelProvider = loginDobModelProvider;
    }

    public static LoginDobPresenterFactory create(LoginDobModule module, Provider<LoginDobView> loginDobViewProvider, Provider<LoginDobModel> loginDobModelProvider) {
        return new LoginDobPresenterFactory(module, loginDobViewProvider, loginDobModelProvider);
    }

    /**
     * A null result from the module throws NullPointerException, while the view and model
     * arguments pass through unchecked.
     */
    public static LoginDobPresenter providePresenter(LoginDobModule instance, LoginDobView loginDobView, LoginDobModel loginDobModel) {
        return Preconditions.checkNotNull(instance.providePresenter(loginDobView, loginDobModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginDobPresenter get() {
        return providePresenter(module, loginDobViewProvider.get(), loginDobModelProvider.get());
    }
}
