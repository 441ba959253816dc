/*
 * Supplies a MessageTabsPresenter to Dagger by resolving a MessagesView and a MessageTabInteractor
 * and passing them to TabsModule.createPresenter. get() asks both providers on every call and goes
 * through the static provideTabPresenter, which rejects a null module result via
 * Preconditions.checkNotNullFromProvides. No instance is cached here.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.modules.messages.model.MessageTabInteractor;
import com.ixmedex.modules.messages.presenter.MessageTabsPresenter;
import com.ixmedex.modules.messages.view.MessagesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TabPresenterFactory implements Factory<MessageTabsPresenter> {
    private final TabsModule module;

    private final Provider<MessagesView> viewProvider;

    private final Provider<MessageTabInteractor> modelProvider;

    public TabPresenterFactory(TabsModule module, Provider<MessagesView> viewProvider,
        Provider<MessageTabInteractor> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static TabPresenterFactory create(TabsModule module, Provider<MessagesView> viewProvider,
        Provider<MessageTabInteractor> modelProvider) {
        return new TabPresenterFactory(module, viewProvider, modelProvider);
    }

    /**
     * Static form for callers that already hold the arguments. The module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static MessageTabsPresenter provideTabPresenter(TabsModule instance, MessagesView view, MessageTabInteractor model) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(view, model));
    }

    @Override
    public MessageTabsPresenter get() {
        // The view is resolved before the model, matching the argument order of createPresenter.
        return provideTabPresenter(module, viewProvider.get(), modelProvider.get());
    }
}
