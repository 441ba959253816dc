/*
 * Holds a ScreenView and a LoginContract but has nothing beyond the constructor, as the empty
 * ScreenPresenter contract allows.
 */
package com.ixmedex.imscare.login.presenter.impl;

import com.ixmedex.imscare.login.model.LoginContract;
import com.ixmedex.imscare.login.presenter.ScreenPresenter;
import com.ixmedex.imscare.login.view.ScreenView;

public class ScreenPresenterImpl implements ScreenPresenter {
    private ScreenView view;
    private LoginContract model;

    public ScreenPresenterImpl( ScreenView view, LoginContract model) {
        this.view = view;
        this.model = model;
    }
}
