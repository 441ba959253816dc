/*
 * Presenter between the web view model and its view. It registers itself as the model's listener
 * on construction and holds the view from handleItem only weakly, so it never keeps the view
 * alive. It passes model errors to the view as messages and ignores the loader callbacks.
 */
package com.ixmedex.imscare.webview.presenter.impl;

import com.ixmedex.imscare.webview.model.WebViewModel;
import com.ixmedex.imscare.webview.model.WebViewModelListener;
import com.ixmedex.imscare.webview.presenter.WebViewPresenter;
import com.ixmedex.imscare.webview.view.WebViewView;

import java.lang.ref.WeakReference;

public class WebViewPresenterImpl implements WebViewPresenter, WebViewModelListener {

    private WebViewModel model;
    private WeakReference<WebViewView> viewRef;

    public WebViewPresenterImpl(WebViewModel model) {
        this.model = model;
        model.accept(this);
    }

    @Override
    public void handleItem(WebViewView item) {
        viewRef = new WeakReference<>(item);
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void showError(String error) {
        // Does nothing before handleItem is called or once the view has been garbage-collected.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showMessage(error);
        }
    }
}
