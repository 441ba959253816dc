/*
 * Supplies the past-item layout id from AppointmentListModule.pastLayoutId(), boxed on each get().
 * The module returns a primitive, so no null check is applied.
 */
package com.ixmedex.modules.appointment.di.module;

import dagger.internal.Factory;

public final class PastLayoutIdFactory implements Factory<Integer> {
    private final AppointmentListModule module;

    public PastLayoutIdFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static PastLayoutIdFactory create(AppointmentListModule module) {
        return new PastLayoutIdFactory(module);
    }

    public static int providePastLayoutId(AppointmentListModule instance) {
        return instance.pastLayoutId();
    }

    @Override
    public Integer get() {
        return providePastLayoutId(module);
    }
}
