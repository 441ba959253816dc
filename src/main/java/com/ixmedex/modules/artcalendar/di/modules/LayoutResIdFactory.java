/*
 * Exposes the module's layout resource id as a Factory; get() boxes the int on each call, and the
 * module picks the value by platform version.
 */
package com.ixmedex.modules.artcalendar.di.modules;

import dagger.internal.Factory;

public final class LayoutResIdFactory implements Factory<Integer> {

    private final ArtCalendarModule module;

    public LayoutResIdFactory(final ArtCalendarModule module) {
        this.module = module;
    }

    public static LayoutResIdFactory create(final ArtCalendarModule module) {
        return new LayoutResIdFactory(module);
    }

    public static int provideLayoutResId(final ArtCalendarModule module) {
        return module.provideLayoutResId();
    }

    @Override
    public Integer get() {
        return provideLayoutResId(module);
    }
}
