/*
 * Static setters write the theme colours, layout resource id, booking presenter and snackbar
 * helper straight into package-visible fields of an AppointmentFormFragment. Each one is a single
 * assignment with no checks, so the caller chooses the order and the values.
 */
package com.ixmedex.modules.appointment.fragments;

import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.appointment.presenter.AppointmentPresenter;
import com.ixmedex.modules.appointment.view.AppointmentBookingView;

import dagger.MembersInjector;

public final class AppointmentBaseFragment_MembersInjector implements MembersInjector<AppointmentFormFragment> {
    public static void setTheme(AppointmentFormFragment instance, ThemeColors themeProvider) {
        instance.themeProvider = themeProvider;
    }

    /**
     * Stores the int in the layoutResId field.
     */
    public static void setPageIndex(AppointmentFormFragment instance, int layoutResId) {
        instance.layoutResId = layoutResId;
    }

    /**
     * The field is typed to a presenter bound to AppointmentBookingView, so only a presenter of
     * that shape can be assigned.
     */
    public static void setPresenter(AppointmentFormFragment instance,
                                    AppointmentPresenter<AppointmentBookingView> presenter) {
        instance.presenter = presenter;
    }

    public static void setSession(AppointmentFormFragment instance, SnackbarHelper uiHelper) {
        instance.uiHelper = uiHelper;
    }

    @Override
    public void injectMembers(AppointmentFormFragment instance) {
    }
}
