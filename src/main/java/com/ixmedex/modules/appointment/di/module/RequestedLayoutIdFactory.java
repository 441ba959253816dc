/*
 * Supplies the requested-item layout id from AppointmentListModule.requestedLayoutId(), boxed to
 * Integer on each get(). The module returns a primitive, so no null check is applied.
 */
package com.ixmedex.modules.appointment.di.module;

import dagger.internal.Factory;

public final class RequestedLayoutIdFactory implements Factory<Integer> {
    private final AppointmentListModule module;

    public RequestedLayoutIdFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static RequestedLayoutIdFactory create(AppointmentListModule module) {
        return new RequestedLayoutIdFactory(module);
    }

    public static int provideRequestedLayoutId(AppointmentListModule instance) {
        return instance.requestedLayoutId();
    }

    @Override
    public Integer get() {
        return provideRequestedLayoutId(module);
    }
}
