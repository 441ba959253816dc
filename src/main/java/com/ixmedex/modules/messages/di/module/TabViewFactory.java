/*
 * Hands Dagger the MessagesView returned by TabsModule.createView. A null result throws from
 * Preconditions.checkNotNullFromProvides instead of being injected, and get() does no other work.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.modules.messages.view.MessagesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabViewFactory implements Factory<MessagesView> {
    private final TabsModule module;

    public TabViewFactory(TabsModule module) {
        this.module = module;
    }

    public static TabViewFactory create(TabsModule module) {
        return new TabViewFactory(module);
    }

    public static MessagesView provideTabView(TabsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createView());
    }

    @Override
    public MessagesView get() {
        return provideTabView(module);
    }
}
