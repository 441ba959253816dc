/*
 * A LoginPresenterImpl with no behaviour of its own; its release override only passes the call to
 * the parent chain.
 */
package com.ixmedex.imscare.login.presenter.impl;

import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.imscare.login.view.LoginView;

public class DefaultLoginPresenterImpl extends LoginPresenterImpl {
    public DefaultLoginPresenterImpl(LoginView view, LoginScreenModel model) {
        super(view, model);
    }

    @Override
    public void release() {
        super.release();
    }
}
