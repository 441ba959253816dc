/*
 * Assigns InitialActivity's injected members through static setters. Each setter writes one
 * package-private field, which is why those fields in InitialActivity are not private.
 */
package com.ixmedex.imscare.postlogin.activity;

import com.ixmedex.imscare.postlogin.mvp.presenter.PostLoginPresenter;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.BaseUrlInterceptor;

import dagger.MembersInjector;

public final class InitialActivityInjector implements MembersInjector<InitialActivity> {
    public static void setModules(InitialActivity instance, ThemeColors modules) {
        instance.modules = modules;
    }

    public static void setLayoutId(InitialActivity instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void setNotifier(InitialActivity instance, BaseUrlInterceptor notifier) {
        instance.notifier = notifier;
    }

    public static void setPresenter(InitialActivity instance, PostLoginPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(InitialActivity instance) {
    }
}
