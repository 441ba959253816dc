/*
 * Builds the presenter by resolving the view and then the model from their providers and passing
 * both to the module, which creates the presenter and hands it the view. Resolving the model in
 * turn builds the context, Retrofit and network client chain. The module's result is checked for
 * null. The component memoizes this factory, so the fragment gets a single presenter.
 */
package com.ixmedex.modules.artcalendar.di.modules;

import com.ixmedex.modules.artcalendar.model.ArtCalendarModel;
import com.ixmedex.modules.artcalendar.presenter.ArtCalendarPresenter;
import com.ixmedex.modules.artcalendar.view.ArtCalendarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ArtCalendarPresenter> {

    private final ArtCalendarModule module;

    private final Provider<ArtCalendarView> viewProvider;

    private final Provider<ArtCalendarModel> calendarModelProvider;

    public PresenterFactory(final ArtCalendarModule module, final Provider<ArtCalendarView> viewProvider,
                            final Provider<ArtCalendarModel> calendarModelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.calendarModelProvider = calendarModelProvider;
    }

    public static PresenterFactory create(final ArtCalendarModule module, final Provider<ArtCalendarView> viewProvider,
                                          final Provider<ArtCalendarModel> calendarModelProvider) {
        return new PresenterFactory(module, viewProvider, calendarModelProvider);
    }

    public static ArtCalendarPresenter providePresenter(final ArtCalendarModule module, final ArtCalendarView artCalendarView,
                                                        final ArtCalendarModel artCalendarModel) {
        return Preconditions.checkNotNullFromProvides(module.providePresenter(artCalendarView, artCalendarModel));
    }

    @Override
    public ArtCalendarPresenter get() {
        // The view provider is read before the model provider, so the model chain is built second.
        return providePresenter(module, viewProvider.get(), calendarModelProvider.get());
    }
}
