/*
 * Wraps the module's context method as a Factory. Each get() asks the module again and throws a
 * NullPointerException when the fragment has no context, as before it is attached.
 */
package com.ixmedex.modules.artcalendar.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    private final ArtCalendarModule module;

    public ContextFactory(final ArtCalendarModule module) {
        this.module = module;
    }

    public static ContextFactory create(final ArtCalendarModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(final ArtCalendarModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
