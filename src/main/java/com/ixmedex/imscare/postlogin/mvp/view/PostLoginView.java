/*
 * Screen contract that PostLoginPresenterImpl drives: progress, messages, errors and a URL dialog,
 * on top of the ScreenActions and ParametersView calls.
 */
package com.ixmedex.imscare.postlogin.mvp.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.imscare.login.view.ParametersView;

public interface PostLoginView extends ScreenActions, ParametersView {
    void showLogoutError();
    void hideProgress();
    void showProgress();
    void onLoadSuccess();
    void onLogoutSuccess();
    void showError(String info);
    void showWarning(String message);

    void showInfo(String message);

    void showDialog(String url);
}
