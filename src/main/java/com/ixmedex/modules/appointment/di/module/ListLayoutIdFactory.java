/*
 * Supplies the list screen's layout id from AppointmentListModule.listLayoutId(), boxed to Integer
 * on each get(). The value is fixed, so repeated calls return equal values.
 */
package com.ixmedex.modules.appointment.di.module;

import dagger.internal.Factory;

public final class ListLayoutIdFactory implements Factory<Integer> {
    private final AppointmentListModule module;

    public ListLayoutIdFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static ListLayoutIdFactory create(AppointmentListModule module) {
        return new ListLayoutIdFactory(module);
    }

    public static int provideLayoutId(AppointmentListModule instance) {
        return instance.listLayoutId();
    }

    @Override
    public Integer get() {
        return provideLayoutId(module);
    }
}
