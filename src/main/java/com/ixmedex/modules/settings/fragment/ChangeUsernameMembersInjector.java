/*
 * Dagger MembersInjector that fills the change-username fragment's three @Inject fields from
 * providers. injectMembers takes one value from each provider in a fixed order: presenter, then
 * layout id, then validator. It assigns each through the matching static inject method, which
 * writes the field directly, so those fields must stay non-private and in this package.
 */
package com.ixmedex.modules.settings.fragment;

import com.ixmedex.modules.settings.presenter.SmsPresenter;
import com.mobsandgeeks.saripaar.Validator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChangeUsernameMembersInjector implements MembersInjector<ChangeUsernameFragment> {
    private final Provider<SmsPresenter> presenterProvider;
    private final Provider<Integer> layoutIdProvider;
    private final Provider<Validator> validatorProvider;

    public ChangeUsernameMembersInjector(Provider<SmsPresenter> presenterProvider, Provider<Integer> layoutIdProvider,
            Provider<Validator> validatorProvider) {
        this.presenterProvider = presenterProvider;
        this.layoutIdProvider = layoutIdProvider;
        this.validatorProvider = validatorProvider;
    }

    public static void injectPresenter(ChangeUsernameFragment instance, SmsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLayoutId(ChangeUsernameFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectValidator(ChangeUsernameFragment instance, Validator validator) {
        instance.validator = validator;
    }

    @Override
    public void injectMembers(ChangeUsernameFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
        // The Integer from the provider is unboxed into the int field, so a null value would throw
        // NullPointerException.
        injectLayoutId(instance, this.layoutIdProvider.get());
        injectValidator(instance, this.validatorProvider.get());
    }
}
