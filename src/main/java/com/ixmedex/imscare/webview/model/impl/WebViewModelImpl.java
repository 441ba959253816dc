/*
 * Model for the web view screen: the constructor keeps the context, Retrofit instance and request
 * handler it is given, and accept stores the one listener to report to.
 */
package com.ixmedex.imscare.webview.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.webview.model.WebViewModel;
import com.ixmedex.imscare.webview.model.WebViewModelListener;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class WebViewModelImpl implements WebViewModel {

    private WebViewModelListener listener;
    private Context context;
    private ApiRequestHandler<ArrayList<Object>> apiClient;
    private Retrofit retrofitService;

    public WebViewModelImpl(Context context, Retrofit retrofitService, ApiRequestHandler<ArrayList<Object>> apiClient) {
        this.context = context;
        this.retrofitService = retrofitService;
        this.apiClient = apiClient;
    }

    @Override
    public void accept(WebViewModelListener listener) {
        // A later call replaces the earlier listener, since only one is kept.
        this.listener = listener;
    }
}
