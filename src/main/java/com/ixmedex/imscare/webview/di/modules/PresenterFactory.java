/*
 * Builds a presenter by pulling a view and a model from their providers and passing both to the
 * module, and rejects a null result. It holds providers rather than instances, so the view and
 * model are resolved only when get runs.
 */
package com.ixmedex.imscare.webview.di.modules;

import com.ixmedex.imscare.webview.model.WebViewModel;
import com.ixmedex.imscare.webview.presenter.WebViewPresenter;
import com.ixmedex.imscare.webview.view.WebViewView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<WebViewPresenter> {

    private final WebViewModule module;

    private final Provider<WebViewView> viewProvider;

    private final Provider<WebViewModel> modelProvider;

    public PresenterFactory(
            WebViewModule module,
            Provider<WebViewView> viewProvider,
            Provider<WebViewModel> modelProvider) {

        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static PresenterFactory create(
            WebViewModule module,
            Provider<WebViewView> viewProvider,
            Provider<WebViewModel> modelProvider) {

        return new PresenterFactory(module, viewProvider, modelProvider);
    }

    /**
     * This static form works without a factory instance; the null check turns a null from the
     * module into an exception with a fixed message.
     */
    public static WebViewPresenter providePresenter(WebViewModule instance, WebViewView view, WebViewModel model) {
        return Preconditions.checkNotNull(
                instance.providePresenter(view, model),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public WebViewPresenter get() {
        // Each call asks both providers again, so whether the same view and model come back
        // depends on how those providers cache.
        return providePresenter(module, viewProvider.get(), modelProvider.get());
    }
}
