/*
 * Static setters that assign ComposeDialogFragment's package-private themeColors, layoutId and
 * presenter fields. Code in this package can set the fragment's dependencies one at a time through
 * them, without reflection.
 */
package com.ixmedex.modules.messages.fragment;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.messages.presenter.SendMessagePresenter;

import dagger.MembersInjector;

public final class ComposeDialogInjector implements MembersInjector<ComposeDialogFragment> {
    public static void injectThemeColors(ComposeDialogFragment instance, ThemeColors themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectLayoutId(ComposeDialogFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectPresenter(ComposeDialogFragment instance, SendMessagePresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(ComposeDialogFragment instance) {
    }
}
