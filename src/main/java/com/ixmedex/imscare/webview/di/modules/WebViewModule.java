/*
 * Supplies the parts of the web view screen, all based on the one fragment it holds. These are its
 * context, its layout id, the fragment itself as the view, a model built from context, Retrofit
 * and the request handler, and a presenter.
 */
package com.ixmedex.imscare.webview.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.webview.fragments.WebViewFragment;
import com.ixmedex.imscare.webview.model.WebViewModel;
import com.ixmedex.imscare.webview.model.impl.WebViewModelImpl;
import com.ixmedex.imscare.webview.presenter.WebViewPresenter;
import com.ixmedex.imscare.webview.presenter.impl.WebViewPresenterImpl;
import com.ixmedex.imscare.webview.view.WebViewView;

import retrofit2.Retrofit;

public class WebViewModule {

    private WebViewFragment fragment;

    public WebViewModule(WebViewFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * getContext returns null while the fragment is detached, and ContextFactory then throws
     * instead of passing null on.
     */
    Context provideContext() {
        return fragment.getContext();
    }

    WebViewModel provideWebViewModel(Context context, Retrofit retrofit,
                                     ApiRequestHandler apiRequestHandler) {
        return new WebViewModelImpl(context, retrofit, apiRequestHandler);
    }

    WebViewView provideView() {
        return fragment;
    }

    WebViewPresenter providePresenter(WebViewView view, WebViewModel model) {
        // The presenter is built with the model, and the view is passed through handleItem
        // afterwards, so callers receive a presenter that has already been given the view.
        WebViewPresenterImpl webViewPresenter = new WebViewPresenterImpl(model);
        webViewPresenter.handleItem(view);
        return webViewPresenter;
    }

    int provideLayoutId() {
        return R.layout.fragment_web_view;
    }
}
