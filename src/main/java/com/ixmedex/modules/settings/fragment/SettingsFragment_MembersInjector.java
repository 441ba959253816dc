/*
 * Sets SettingsFragment's injected fields directly from Dagger-provided values, one static method
 * per field.
 */
package com.ixmedex.modules.settings.fragment;

import android.widget.ArrayAdapter;

import com.ixmedex.modules.settings.presenter.SubscriptionsPresenter;

import dagger.MembersInjector;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    /**
     * Writes straight into package-private fields, which is why layoutId, presenter and
     * languageAdapter are not private.
     */
    public static void injectLayoutId(SettingsFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectPresenter(SettingsFragment instance, SubscriptionsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLanguageAdapter(SettingsFragment instance, ArrayAdapter<String> languageAdapter) {
        instance.languageAdapter = languageAdapter;
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
    }
}
