/*
 * Static setters that write a selected index and a SavedCardPresenter straight into a
 * SavedCardListFragment, with the presenter going into its presenter field. Neither setter checks
 * for null, so a null argument is stored as is.
 */
package com.ixmedex.modules.openedge.fragments;

import com.ixmedex.modules.openedge.presenter.SavedCardPresenter;

import dagger.MembersInjector;

public final class OpenedgeSecondFragmentMembersInjector implements MembersInjector<SavedCardListFragment> {
    public static void injectSelectedIndex(SavedCardListFragment instance, Integer selectedIndex) {
        instance.selectedIndex = selectedIndex;
    }

    public static void injectSecondPresenter(SavedCardListFragment instance,
                                             SavedCardPresenter savedCardPresenter) {
        instance.presenter = savedCardPresenter;
    }

    @Override
    public void injectMembers(SavedCardListFragment instance) {
    }
}
