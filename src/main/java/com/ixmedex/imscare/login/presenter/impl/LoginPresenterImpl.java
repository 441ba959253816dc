/*
 * Concrete login presenter that adds the remaining LoginScreenCallback methods on top of the base.
 * The barcode, login-response and home-navigation callbacks become LoginView calls, and each one
 * checks for a null view first.
 */
package com.ixmedex.imscare.login.presenter.impl;

import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.imscare.login.model.dao.ParametersResponseDao;
import com.ixmedex.imscare.login.view.LoginView;

public class LoginPresenterImpl extends BaseLoginPresenterImpl  {
    /**
     * Refers to the same model instance that is passed to super and kept in the base class's
     * protected model field.
     */
    private LoginScreenModel model2;
    public LoginPresenterImpl( LoginView view,LoginScreenModel model) {

        super(view,model);
        model2 = model;
    }

    @Override
    public void showBarcodeScreen() {
        if(view!=null){
            view.showEmptyParams();
        }
    }

    @Override
    public void onLoginResponse(String message,LoginResponseDao dao) {
        if(view!=null){
            view.hideLoadingBar();
            view.showLoginData(message,dao);
        }
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onParametersReceived(int isOK, String message, ParametersResponseDao parameters) {
        super.onParametersReceived(isOK, message, parameters);
    }

    @Override
    public void navigateToHome() {
        if(view!=null){
            view.showRegistration();
        }
    }

}
