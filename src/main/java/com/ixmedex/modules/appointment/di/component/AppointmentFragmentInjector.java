/*
 * Contract that AppointmentComponent's build returns; inject fills an AppointmentFormFragment.
 */
package com.ixmedex.modules.appointment.di.component;

import com.ixmedex.modules.appointment.fragments.AppointmentFormFragment;

public interface AppointmentFragmentInjector {
    void inject(AppointmentFormFragment fragment);
}
