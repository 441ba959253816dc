/*
 * Static helpers write a presenter and two layout resource ids straight into an
 * ArtCalendarFragment's fields, so those fields must be reachable from this package; injectIndex
 * fills itemLayoutResId and injectSize fills layoutResId.
 */
package com.ixmedex.modules.artcalendar.fragments;

import com.ixmedex.modules.artcalendar.presenter.ArtCalendarPresenter;

import dagger.MembersInjector;

public final class ArtCalendarFragmentInjector implements MembersInjector<ArtCalendarFragment> {
    public static void injectPresenter(ArtCalendarFragment instance, ArtCalendarPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectIndex(ArtCalendarFragment instance, int itemLayoutResId) {
        instance.itemLayoutResId = itemLayoutResId;
    }

    public static void injectSize(ArtCalendarFragment instance, int layoutResId) {
        instance.layoutResId = layoutResId;
    }

    @Override
    public void injectMembers(ArtCalendarFragment instance) {
    }
}
