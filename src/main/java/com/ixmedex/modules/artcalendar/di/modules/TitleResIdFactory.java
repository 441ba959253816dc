/*
 * Exposes the module's title resource id as a Factory; get() boxes the int, and no null check is
 * needed because a primitive cannot be null.
 */
package com.ixmedex.modules.artcalendar.di.modules;

import dagger.internal.Factory;

public final class TitleResIdFactory implements Factory<Integer> {

    private final ArtCalendarModule module;

    public TitleResIdFactory(final ArtCalendarModule module) {
        this.module = module;
    }

    public static TitleResIdFactory create(final ArtCalendarModule module) {
        return new TitleResIdFactory(module);
    }

    public static int provideTitleResId(final ArtCalendarModule module) {
        return module.provideTitleResId();
    }

    @Override
    public Integer get() {
        return provideTitleResId(module);
    }
}
