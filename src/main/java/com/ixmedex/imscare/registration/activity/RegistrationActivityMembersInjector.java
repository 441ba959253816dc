/*
 * Copies Dagger-provided values into RegistrationActivity's package-private layoutId, appUtils and
 * presenter fields. injectMembers asks each provider once per call, in that order. The static
 * inject methods let a generated component set the fields without an instance of this class;
 * DaggerRegistrationComponent uses them that way.
 */
package com.ixmedex.imscare.registration.activity;

import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.imscare.registration.presenter.DetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivityMembersInjector implements MembersInjector<RegistrationActivity> {
    @Override
    public void injectMembers(RegistrationActivity instance) {
        // Each call takes fresh values from the providers. Whether repeat calls get the same
        // objects depends on how those providers cache.
        injectLayoutId(instance, layoutIdProvider.get());
        injectAppUtils(instance, appUtilsProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }


    private final Provider<Integer> layoutIdProvider;

    private final Provider<DialogHelper2> appUtilsProvider;

    private final Provider<DetailsPresenter> presenterProvider;

    public RegistrationActivityMembersInjector(Provider<Integer> layoutIdProvider, Provider<DialogHelper2> appUtilsProvider, Provider<DetailsPresenter> presenterProvider) {

        this.layoutIdProvider = layoutIdProvider;
        this.appUtilsProvider = appUtilsProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The int parameter unboxes the provider's Integer, so a null from layoutIdProvider would
     * throw here.
     */
    public static void injectLayoutId(RegistrationActivity instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectAppUtils(RegistrationActivity instance, DialogHelper2 appUtils) {
        instance.appUtils = appUtils;
    }

    public static void injectPresenter(RegistrationActivity instance, DetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
