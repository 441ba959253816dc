package com.ixmedex.imscare.postlogin.mvp.model;

import com.ixmedex.imscare.login.model.BaseView;

/**
 * What the post-login model reports back (PostLoginPresenterImpl receives it). showStoreUpdate
 * handles H77 value "C", showStoreUrl handles "N", "I" and "IC"; onEmpty means no network. The
 * clinic theme comes back through onParametersReceived, or onFailure (BaseView).
 */
public interface PostLoginCallback extends BaseView {

    void showDashboardUrl(String url);
    void showStoreUrl(String url);
    void showStoreUpdate(String storeurl);
    void showMessage(String message);
    void onDataReady();
    void showFatalError(String message);
    void onEmpty();
}
