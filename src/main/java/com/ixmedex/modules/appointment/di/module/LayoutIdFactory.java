/*
 * Supplies the booking screen's layout id from ScheduleModule.layoutId(). That method picks the
 * tablet or phone layout from the fragment's context each time get() runs.
 */
package com.ixmedex.modules.appointment.di.module;

import dagger.internal.Factory;

public final class LayoutIdFactory implements Factory<Integer> {
    private final ScheduleModule module;

    public LayoutIdFactory(ScheduleModule module) {
        this.module = module;
    }

    public static LayoutIdFactory create(ScheduleModule module) {
        return new LayoutIdFactory(module);
    }

    public static int provideLayoutId(ScheduleModule instance) {
        return instance.layoutId();
    }

    @Override
    public Integer get() {
        return provideLayoutId(module);
    }
}
