/*
 * Supplies the future-item layout id from AppointmentListModule.futureLayoutId(), boxing the int
 * on each get(). No null check is applied because the module returns a primitive.
 */
package com.ixmedex.modules.appointment.di.module;

import dagger.internal.Factory;

public final class FutureLayoutIdFactory implements Factory<Integer> {
    private final AppointmentListModule module;

    public FutureLayoutIdFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static FutureLayoutIdFactory create(AppointmentListModule module) {
        return new FutureLayoutIdFactory(module);
    }

    public static int provideFutureLayoutId(AppointmentListModule instance) {
        return instance.futureLayoutId();
    }

    @Override
    public Integer get() {
        return provideFutureLayoutId(module);
    }
}
