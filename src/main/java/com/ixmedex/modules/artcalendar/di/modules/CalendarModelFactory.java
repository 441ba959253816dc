package com.ixmedex.modules.artcalendar.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.u;

/**
 * Holds the three providers, not their values.
 */
public final class CalendarModelFactory implements Factory<ArtCalendarModel> {

    private final ArtCalendarModule module;

    private final Provider<Context> contextProvider;

    private final Provider<u> retrofitProvider;

    private final Provider<ApiRequestHandler> networkProvider;

    public CalendarModelFactory(final ArtCalendarModule module, final Provider<Context> contextProvider, final Provider<u> retrofitProvider,
                                final Provider<ApiRequestHandler> networkProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.networkProvider = networkProvider;
    }

    public static CalendarModelFactory create(final ArtCalendarModule module, final Provider<Context> contextProvider,
                                              final Provider<u> retrofitProvider, final Provider<ApiRequestHandler> networkProvider) {
        return new CalendarModelFactory(module, contextProvider, retrofitProvider, networkProvider);
    }

    /**
     * Lets a caller that already holds the three values skip the providers.
     */
    public static ArtCalendarModel provideCalendarModel(final ArtCalendarModule module, final Context context, final u u,
                                                        final ApiRequestHandler apiRequestHandler) {
        return Preconditions.e(module.provideCalendarModel(context, u, apiRequestHandler));
    }

    @Override
    public ArtCalendarModel get() {
        // Each get() resolves all three providers in argument order, and the module builds a new
        // ArtCalendarModelImpl each time.
        return provideCalendarModel(module, contextProvider.get(), retrofitProvider.get(), networkProvider.get());
    }
}
