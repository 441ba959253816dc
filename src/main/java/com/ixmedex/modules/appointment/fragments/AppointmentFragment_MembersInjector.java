/*
 * Static setters write the theme, layout id and list presenter into AppointmentFragment's
 * package-visible fields, one assignment each with no checks. onCreateView inflates the layoutId
 * set here and bindViews reads the theme, so both must be assigned before the view is created.
 */
package com.ixmedex.modules.appointment.fragments;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.appointment.presenter.AppointmentListPresenter;

import dagger.MembersInjector;

public final class AppointmentFragment_MembersInjector implements MembersInjector<AppointmentFragment> {
    public static void setTheme(AppointmentFragment instance, ThemeColors themeManager) {
        instance.themeManager = themeManager;
    }

    public static void setLayoutId(AppointmentFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    /**
     * The presenter stored here receives every load request the fragment makes.
     */
    public static void setPresenter(AppointmentFragment instance, AppointmentListPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(AppointmentFragment instance) {
    }
}
