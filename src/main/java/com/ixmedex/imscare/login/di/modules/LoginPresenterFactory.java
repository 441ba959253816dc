package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.imscare.login.presenter.LoginPresenter;
import com.ixmedex.imscare.login.view.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the login presenter from the view and the model. In the login component both inputs are
 * cached, and so is this presenter.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    private final LoginFragmentModule module;

    private final Provider<LoginView> viewProvider;

    private final Provider<LoginScreenModel> modelProvider;

    public LoginPresenterFactory(LoginFragmentModule module, Provider<LoginView> viewProvider, Provider<LoginScreenModel> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static LoginPresenterFactory create(LoginFragmentModule module, Provider<LoginView> viewProvider, Provider<LoginScreenModel> modelProvider) {
        return new LoginPresenterFactory(module, viewProvider, modelProvider);
    }

    public static LoginPresenter providePresenter(LoginFragmentModule instance, LoginView loginView, LoginScreenModel loginModel) {
        // A null presenter from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePresenter(loginView, loginModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginPresenter get() {
        // The view is resolved before the model. On the first call, resolving the model builds its
        // full dependency chain.
        return providePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
