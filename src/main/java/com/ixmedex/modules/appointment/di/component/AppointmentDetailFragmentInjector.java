/*
 * Single-method contract for filling an AppointmentFragment's dependencies in place.
 */
package com.ixmedex.modules.appointment.di.component;

import com.ixmedex.modules.appointment.fragments.AppointmentFragment;

public interface AppointmentDetailFragmentInjector {
    void inject(AppointmentFragment fragment);
}
