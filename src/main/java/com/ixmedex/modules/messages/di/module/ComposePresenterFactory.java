/*
 * Supplies a SendMessagePresenter to Dagger by resolving a compose view and a send interactor from
 * their providers and passing both to MessagesModule.provideComposePresenter. The module builds a
 * new SendMessagePresenterImpl on every call, so each get() yields a fresh presenter. A null
 * result from the module is rejected by Preconditions.checkNotNullFromProvides.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.modules.messages.model.MessageSendInteractor;
import com.ixmedex.modules.messages.presenter.SendMessagePresenter;
import com.ixmedex.modules.messages.view.MessageComposeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComposePresenterFactory implements Factory<SendMessagePresenter> {
    private final MessagesModule module;

    private final Provider<MessageComposeView> viewProvider;

    private final Provider<MessageSendInteractor> modelProvider;

    public ComposePresenterFactory(MessagesModule module, Provider<MessageComposeView> viewProvider,
        Provider<MessageSendInteractor> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Same as calling the constructor, with no caching added.
     */
    public static ComposePresenterFactory create(MessagesModule module, Provider<MessageComposeView> viewProvider,
        Provider<MessageSendInteractor> modelProvider) {
        return new ComposePresenterFactory(module, viewProvider, modelProvider);
    }

    /**
     * Static form for already resolved arguments. The module's result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static SendMessagePresenter provideComposePresenter(MessagesModule instance, MessageComposeView view,
        MessageSendInteractor model) {
        return Preconditions.checkNotNullFromProvides(instance.provideComposePresenter(view, model));
    }

    @Override
    public SendMessagePresenter get() {
        // The view provider is asked before the model provider, so any side effects of resolving
        // them happen in that order.
        return provideComposePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
