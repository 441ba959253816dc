/*
 * Shared base for login-screen presenters. The LoginPresenter request methods forward to a
 * LoginScreenModel and pass this object as the LoginScreenCallback. The callback methods turn
 * model outcomes into LoginView calls, and each one checks for a null view first. Most result
 * callbacks hide the loading bar before they show their result; onFailure, showToast and showInfo
 * leave it as it is. The view and model sit in protected fields so that subclasses can use them.
 */
package com.ixmedex.imscare.login.presenter.impl;

import com.ixmedex.imscare.login.model.LoginScreenCallback;
import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.imscare.login.model.dao.ParametersResponseDao;
import com.ixmedex.imscare.login.presenter.LoginPresenter;
import com.ixmedex.imscare.login.view.LoginView;

public abstract class BaseLoginPresenterImpl implements LoginPresenter, LoginScreenCallback {

    /**
     * May be null, which is why every use here checks it; subclasses also drive it directly.
     */
    protected LoginView view;
    /**
     * Never null-checked, so it has to be non-null from construction for fetchLoginData,
     * checkSession, login, fetchParameters and release to work.
     */
    protected LoginScreenModel model;


    public BaseLoginPresenterImpl( LoginView view,LoginScreenModel model) {
        this.view = view;
        this.model = model;
    }


    @Override
    public void showLoginSession(String message) {
        if(view!=null){
            view.showCopyright(message);
            view.setLoginEnabled(true);
        }
    }

    @Override
    public void fetchLoginData() {
        model.fetchLoginData(this);
    }

    @Override
    public void onFailure() {
        if(view!=null){
            view.showNetworkError();
        }
    }

    @Override
    public void showSessionExpired() {
        // Hides the bar, shows the dialog, then clears the entered fields, in that order.
        if(view!=null){
            view.hideLoadingBar();
            view.showDialog();
            view.clearFields();
        }
    }

    @Override
    public void showLoadingBar() {
        if(view!=null){
            view.showLoadingBar();
        }
    }
    @Override
    public void hideLoadingBar() {
        if(view!=null){
            view.hideLoadingBar();
        }
    }

    @Override
    public void checkSession(){
        model.checkSession(this);
    }

    @Override
    public void login(String username, String password, boolean isUseRememberKey) {
        // With a null view nothing happens, including the model login request.
        if(view!=null){
            view.hideProgress();
            view.navigateToHome();
            model.login(username,password,isUseRememberKey,this);
        }
    }

    @Override
    public void fetchParameters() {
        model.fetchParameters(this);
    }

    @Override
    public void showMessage(String message) {
        if(view!=null){
            view.hideLoadingBar();
            view.showMessage(message);
        }
    }

    @Override
    public void showWarning(String message) {
        if(view!=null){
            view.hideLoadingBar();
            view.showWarning(message);
        }
    }

    @Override
    public void showToast(String message) {
        if(view!=null){
            view.showToast(message);
        }
    }

    @Override
    public void showAlert(String message) {
        if(view!=null){
            view.hideLoadingBar();
            view.showAlert(message);
        }
    }

    @Override
    public void showErrorAlert(String message) {
        // Ends in the same view alert as showAlert; both hide the loading bar first.
        if(view!=null){
            view.hideLoadingBar();
            view.showAlert(message);
        }
    }

    @Override
    public void onParametersReceived(int isOK, String message, ParametersResponseDao parameters) {
        // isOK and message go to the view unchanged, and this class does not interpret them.
        if (view != null) {
            view.hideLoadingBar();
            view.showParameters(isOK, message, parameters);
        }
    }

    @Override
    public void showInfo(String msg) {
        // Unlike most callbacks, this one does not hide the loading bar.
        if (view != null)
            view.showInfo(msg);
    }

    @Override
    public void showServerError(String msg) {
        if (view != null) {
            view.hideLoadingBar();
            view.showServerError(msg);
        }
    }

    @Override
    public void showLoginError(String msg) {
        if (view != null) {
            view.hideLoadingBar();
            view.showLoginError(msg);
        }
    }

    @Override
    public void release() {
        // Only the view step is skipped for a null view; the model is still told to release this
        // callback.
        if(view!=null){
            view.hideProgress();
        }
        model.release(this);
    }

    @Override
    public void showLoginSuccess() {
        if(view!=null){
            view.hideLoadingBar();
            view.showLoginSuccess();
        }
    }

    @Override
    public void hideLoader() {
        if(view!=null){
            view.hideLoader();
        }
    }

    @Override
    public void resetLogin() {
        // Calls the view's showSessionExpired, which is different from this class's own
        // showSessionExpired callback that shows a dialog and clears the fields.
        if(view!=null){
            view.hideLoadingBar();
            view.showSessionExpired();
        }
    }

    @Override
    public void disableLogin() {
        if(view!=null){
            view.setLoginEnabled(false);
        }
    }
}
