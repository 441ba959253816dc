/*
 * Produces the notification presenter by resolving a view and then a model from their providers
 * and passing both to providePresenter. Each get asks the module for a new presenter, and a null
 * presenter is rejected with NullPointerException. In the notification component this factory is
 * wrapped in DoubleCheck, so the presenter, along with the view and model it holds, is built once.
 */
package com.ixmedex.modules.notification.di.modules;

import com.ixmedex.modules.notification.mvp.models.NotificationModel;
import com.ixmedex.modules.notification.mvp.presenters.NotificationPresenter;
import com.ixmedex.modules.notification.mvp.views.NotificationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<NotificationPresenter<NotificationView>> {
    private final NotificationModule module;

    private final Provider<NotificationView> viewProvider;

    private final Provider<NotificationModel> modelProvider;

    public PresenterFactory(NotificationModule module, Provider<NotificationView> viewProvider,
                            Provider<NotificationModel> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static PresenterFactory create(NotificationModule module, Provider<NotificationView> viewProvider,
                                          Provider<NotificationModel> modelProvider) {
        return new PresenterFactory(module, viewProvider, modelProvider);
    }

    public static NotificationPresenter<NotificationView> proxyProvidePresenter(
            NotificationModule instance, NotificationView view, NotificationModel model) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
    }

    @Override
    public NotificationPresenter<NotificationView> get() {
        return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
