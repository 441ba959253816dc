/*
 * Exposes the module's view as a Factory. The module returns its fragment, so get() gives that
 * fragment back and throws a NullPointerException if the module was built with null.
 */
package com.ixmedex.modules.artcalendar.di.modules;

import com.ixmedex.modules.artcalendar.view.ArtCalendarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<ArtCalendarView> {

    private final ArtCalendarModule module;

    public ViewFactory(final ArtCalendarModule module) {
        this.module = module;
    }

    public static ViewFactory create(final ArtCalendarModule module) {
        return new ViewFactory(module);
    }

    public static ArtCalendarView provideView(final ArtCalendarModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ArtCalendarView get() {
        return provideView(module);
    }
}
