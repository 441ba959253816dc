/*
 * Static setters that PrescriptionComponent calls to write the fragment's package-private
 * layoutResId, presenter and activityHost fields, which is why this class shares the fragment's
 * package. injectMembers has an empty body, so fields are assigned only through these static
 * methods.
 */
package com.ixmedex.modules.prescriptions.fragments;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.prescriptions.mvp.presenter.PrescriptionPresenter;

import dagger.MembersInjector;

public final class PrescriptionListFragmentInjector implements MembersInjector<PrescriptionListFragment> {
    public static void injectLayoutResId(PrescriptionListFragment instance, int layoutResId) {
        instance.layoutResId = layoutResId;
    }

    public static void injectPresenter(
            PrescriptionListFragment instance, PrescriptionPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectActivityHost(
            PrescriptionListFragment instance, ThemeColors activityHost) {
        instance.activityHost = activityHost;
    }

    @Override
    public void injectMembers(PrescriptionListFragment instance) {
    }
}
