/*
 * Contract returned by AppointmentListComponent's build; inject fills an AppointmentListFragment's
 * members.
 */
package com.ixmedex.modules.appointment.di.component;

import com.ixmedex.modules.appointment.fragments.AppointmentListFragment;

public interface AppointmentListFragmentInjector {
    void inject(AppointmentListFragment fragment);
}
