/*
 * Supplies the module's layout resource id on each get, boxed to Integer. No null check is needed
 * because the module returns a primitive.
 */
package com.ixmedex.imscare.webview.di.modules;

import dagger.internal.Factory;

public final class LayoutIdFactory implements Factory<Integer> {

    private final WebViewModule module;

    public LayoutIdFactory(WebViewModule module) {
        this.module = module;
    }

    public static LayoutIdFactory create(WebViewModule module) {
        return new LayoutIdFactory(module);
    }

    public static int provideLayoutId(WebViewModule instance) {
        return instance.provideLayoutId();
    }

    @Override
    public Integer get() {
        return provideLayoutId(module);
    }
}
