/*
 * Gives Dagger the compose view that MessagesModule holds. get() goes through the static
 * provideComposeView, which passes the module's fragment through
 * Preconditions.checkNotNullFromProvides, so a null fragment fails when the view is resolved.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.modules.messages.view.MessageComposeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeViewFactory implements Factory<MessageComposeView> {
    private final MessagesModule module;

    public ComposeViewFactory(MessagesModule module) {
        this.module = module;
    }

    public static ComposeViewFactory create(MessagesModule module) {
        return new ComposeViewFactory(module);
    }

    public static MessageComposeView provideComposeView(MessagesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideComposeView());
    }

    @Override
    public MessageComposeView get() {
        return provideComposeView(module);
    }
}
