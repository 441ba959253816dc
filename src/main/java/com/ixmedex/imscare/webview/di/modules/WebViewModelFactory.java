/*
 * Builds the web view model from a context, Retrofit and the network handler, each fetched from
 * its own provider only when get runs. Construction is delegated to the module, and a null model
 * becomes an exception.
 */
package com.ixmedex.imscare.webview.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.webview.model.WebViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class WebViewModelFactory implements Factory<WebViewModel> {

    private final WebViewModule module;

    /**
     * Providers are stored instead of values, so a provider that reads from another component is
     * not called until the model is requested.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApiRequestHandler> networkProvider;

    public WebViewModelFactory(
            WebViewModule module,
            Provider<Context> contextProvider,
            Provider<Retrofit> retrofitProvider,
            Provider<ApiRequestHandler> networkProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
        this.networkProvider = networkProvider;
    }

    public static WebViewModelFactory create(
            WebViewModule module,
            Provider<Context> contextProvider,
            Provider<Retrofit> retrofitProvider,
            Provider<ApiRequestHandler> networkProvider) {

        return new WebViewModelFactory(module, contextProvider, retrofitProvider, networkProvider);
    }

    public static WebViewModel provideWebViewModel(
            WebViewModule instance,
            Context context,
            Retrofit retrofit,
            ApiRequestHandler apiRequestHandler) {

        // Argument order must match the module method: context, then Retrofit, then the request
        // handler.
        return Preconditions.checkNotNull(instance.provideWebViewModel(context, retrofit, apiRequestHandler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebViewModel get() {
        // Every call resolves all three providers again and asks the module for a new model; any
        // reuse comes from wrapping this factory in a caching provider.
        return provideWebViewModel(module, contextProvider.get(), retrofitProvider.get(), networkProvider.get());
    }
}
