/*
 * Supplies the compose dialog's layout resource id from MessagesModule. provideLayoutId returns a
 * primitive int, so no null check applies, and get() boxes it into an Integer.
 */
package com.ixmedex.modules.messages.di.module;

import dagger.internal.Factory;

public final class LayoutIdFactory implements Factory<Integer> {
    private final MessagesModule module;

    public LayoutIdFactory(MessagesModule module) {
        this.module = module;
    }

    public static LayoutIdFactory create(MessagesModule module) {
        return new LayoutIdFactory(module);
    }

    public static int provideLayoutId(MessagesModule instance) {
        return instance.provideLayoutId();
    }

    @Override
    public Integer get() {
        return provideLayoutId(module);
    }
}
