/*
 * Setters for LoginActivity's injected fields: each static method assigns one package-private
 * field directly. injectMembers does nothing, so a LoginActivity gets its presenter, prefs, colors
 * and layout only when these static methods are called.
 */
package com.ixmedex.imscare.login.activity;

import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.imscare.login.presenter.ScreenPresenter;
import com.ixmedex.modules.ThemeColors;

import dagger.MembersInjector;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {

    public static void injectPrefs(LoginActivity loginActivity, DialogHelper2 prefs) {
        loginActivity.prefs = prefs;
    }

    public static void injectColorProvider(LoginActivity loginActivity, ThemeColors colorProvider) {
        loginActivity.colorProvider = colorProvider;
    }

    public static void injectLayoutId(LoginActivity loginActivity, int i) {
        // The int becomes the layout resource that onCreate passes to setContentView.
        loginActivity.layoutId = i;
    }

    public static void injectPresenter(LoginActivity loginActivity, ScreenPresenter presenter) {
        loginActivity.presenter = presenter;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
    }
}
