/*
 * Static setters for MessageTabsFragment's package-private themeColors, dialogFragment, layoutId
 * and presenter fields. The fragment reads layoutId and themeColors in onCreateView and presenter
 * there too, so these must be set through the fragment's initialize step before the view is
 * created.
 */
package com.ixmedex.modules.messages.fragment;

import androidx.fragment.app.DialogFragment;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.messages.presenter.MessageTabsPresenter;

import dagger.MembersInjector;

public final class MessageTabsInjector implements MembersInjector<MessageTabsFragment> {
    public static void injectThemeColors(MessageTabsFragment instance, ThemeColors themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectDialogFragment(MessageTabsFragment instance, DialogFragment dialogFragment) {
        instance.dialogFragment = dialogFragment;
    }

    public static void injectLayoutId(MessageTabsFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectPresenter(MessageTabsFragment instance, MessageTabsPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(MessageTabsFragment instance) {
    }
}
