/*
 * Builds the calendar model from the module, using three other providers. get() reads the context,
 * Retrofit and network client from their providers in that order and passes them to the module,
 * which constructs a new model on every call. The component memoizes this factory, so one model is
 * made per component. A null model from the module raises a NullPointerException.
 */
package com.ixmedex.modules.artcalendar.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CalendarModelFactory implements Factory<ArtCalendarModel> {

    private final ArtCalendarModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApiRequestHandler> networkProvider;

    public CalendarModelFactory(final ArtCalendarModule module, final Provider<Context> contextProvider, final Provider<Retrofit> retrofitProvider,
                                final Provider<ApiRequestHandler> networkProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.networkProvider = networkProvider;
    }

    public static CalendarModelFactory create(final ArtCalendarModule module, final Provider<Context> contextProvider,
                                              final Provider<Retrofit> retrofitProvider, final Provider<ApiRequestHandler> networkProvider) {
        return new CalendarModelFactory(module, contextProvider, retrofitProvider, networkProvider);
    }

    /**
     * Static form usable without an instance; get() delegates here, so both paths apply the same
     * null check.
     */
    public static ArtCalendarModel provideCalendarModel(final ArtCalendarModule module, final Context context, final Retrofit u,
                                                        final ApiRequestHandler apiRequestHandler) {
        return Preconditions.checkNotNullFromProvides(module.provideCalendarModel(context, u, apiRequestHandler));
    }

    @Override
    public ArtCalendarModel get() {
        return provideCalendarModel(module, contextProvider.get(), retrofitProvider.get(), networkProvider.get());
    }
}
