/*
 * Static setters write the injected layout id and presenter into SplashActivity's fields, so those
 * fields must stay visible within the package for these writes to compile.
 */
package com.ixmedex.imscare.splash.activity;

import com.ixmedex.imscare.splash.presenter.SplashPresenter;

import dagger.MembersInjector;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    public static void injectLayoutResId(SplashActivity instance, int layoutResId) {
        instance.layoutResId = layoutResId;
    }
    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
    }
}
