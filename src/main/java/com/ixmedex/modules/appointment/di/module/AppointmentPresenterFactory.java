/*
 * Supplies the AppointmentListPresenter by handing a view and a model to
 * AppointmentFragmentModule.createPresenter. Both inputs arrive through providers, so this factory
 * never builds them itself. get() resolves the two providers on each call and routes them through
 * proxyProvidePresenter, which null-checks the module's result before returning it.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.model.impl.AppointmentListModel;
import com.ixmedex.modules.appointment.presenter.AppointmentListPresenter;
import com.ixmedex.modules.appointment.view.AppointmentHomeView;

public final class AppointmentPresenterFactory implements dagger.internal.Factory<AppointmentListPresenter> {
    private final AppointmentFragmentModule module;
    private final javax.inject.Provider<AppointmentHomeView> viewProvider;
    /**
     * The model is obtained only through this provider; whatever stands behind it decides how the
     * model is built.
     */
    private final javax.inject.Provider<AppointmentListModel> modelProvider;

    public AppointmentPresenterFactory(AppointmentFragmentModule module,
                                       javax.inject.Provider<AppointmentHomeView> viewProvider,
                                       javax.inject.Provider<AppointmentListModel> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static AppointmentPresenterFactory create(AppointmentFragmentModule module,
                                                     javax.inject.Provider<AppointmentHomeView> viewProvider,
                                                     javax.inject.Provider<AppointmentListModel> modelProvider) {
        return new AppointmentPresenterFactory(module, viewProvider, modelProvider);
    }

    /**
     * The view comes before the model, matching the parameter order of createPresenter. The result
     * goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AppointmentListPresenter proxyProvidePresenter(AppointmentFragmentModule module,
                                                                 AppointmentHomeView view,
                                                                 AppointmentListModel model) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(view, model));
    }

    @Override
    public AppointmentListPresenter get() {
        // The view provider is read before the model provider; no presenter is kept, so each get()
        // asks the module again.
        return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
