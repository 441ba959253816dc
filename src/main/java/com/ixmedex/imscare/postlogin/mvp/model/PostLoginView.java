package com.ixmedex.imscare.postlogin.mvp.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.imscare.login.model.BaseView;

/**
 * showStoreUpdate handles H77 value "C". showStoreUrl handles "N", "I" and "IC".
 */
public interface PostLoginView extends LoadingView, BaseView {

    void showDashboardUrl(String url);
    void showStoreUrl(String url);
    void showStoreUpdate(String storeurl);
    void showMessage(String message);
    void onDataReady();
    void showFatalError(String message);
}
