/*
 * Supplies the calendar screen's values from one fragment. The fragment itself serves as the view
 * and as the source of the Android context, and the layout id depends on the platform version. The
 * model and presenter are created anew on each call. The component's factories call these
 * package-private methods and memoize the results.
 */
package com.ixmedex.modules.artcalendar.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragment;
import com.ixmedex.modules.artcalendar.model.ArtCalendarModel;
import com.ixmedex.modules.artcalendar.model.impl.ArtCalendarModelImpl;
import com.ixmedex.modules.artcalendar.presenter.ArtCalendarPresenter;
import com.ixmedex.modules.artcalendar.presenter.impl.ArtCalendarPresenterImpl;
import com.ixmedex.modules.artcalendar.view.ArtCalendarView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

/**
 * This module provides the following instances to be used in the {@link com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragment} class
 * <ul>
 * <li>{@link u}</li>
 * <li>{@link ArtCalendarPresenter}</li>
 * <li>{@link ArtCalendarModel}</li>
 * <li>{@link ArtCalendarView}</li>
 * <li>LayoutResId</li>
 * <li>ViewTitleResId</li>
 * </ul>
 */
public class ArtCalendarModule {
    /**
     * Backward reference to {@link ArtCalendarFragment}
     */
    private ArtCalendarFragment fragment;

    /**
     * Creates a backward reference to {@link ArtCalendarFragment}
     *
     * @param fragment : {@link ArtCalendarFragment}
     */
    public ArtCalendarModule(ArtCalendarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * API 31 and later get artCalendarLayout; older versions get the legacy layout.
     */
    int provideLayoutResId() {
        return AndroidVersionChecker.isVersionAtLeast31() ?
                LayoutIds.artCalendarLayout : LayoutIds.artCalendarLayoutLegacy;
    }

    /**
     * Returns null while the fragment is not attached to a host; ContextFactory then throws
     * instead of passing null to the model.
     */
    android.content.Context provideContext() {
        return fragment.getContext();
    }

    ArtCalendarModel provideCalendarModel(android.content.Context context,
                                          Retrofit u,
                                          ApiRequestHandler apiRequestHandler) {
        return new ArtCalendarModelImpl(context, u, apiRequestHandler);
    }

    int provideTitleResId() {
        return LayoutIds.artCalendarTitle;
    }

    ArtCalendarView provideView() {
        return fragment;
    }

    /**
     * The view is handed to the presenter through handleItem before the presenter is returned, so
     * that step runs before the fragment receives it.
     */
    ArtCalendarPresenter providePresenter(ArtCalendarView view,
                                          ArtCalendarModel model) {
        ArtCalendarPresenterImpl presenter = new ArtCalendarPresenterImpl(model);
        presenter.handleItem(view);
        return presenter;
    }
}
