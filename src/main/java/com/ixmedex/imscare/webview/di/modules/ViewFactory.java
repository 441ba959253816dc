/*
 * Supplies the view from the module on each get and throws with a fixed message if the module
 * returns null. It needs no other inputs, so it is built from the module alone.
 */
package com.ixmedex.imscare.webview.di.modules;

import com.ixmedex.imscare.webview.view.WebViewView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<WebViewView> {

    private final WebViewModule module;

    public ViewFactory(WebViewModule module) {

        this.module = module;
    }

    public static ViewFactory create(WebViewModule module) {
        return new ViewFactory(module);
    }

    public static WebViewView provideView(WebViewModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebViewView get() {
        return provideView(module);
    }
}
