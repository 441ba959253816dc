/*
 * Presenter contract for the login screen: a view is attached through handleItem, and login starts
 * a request that carries the televisit response along to the success result.
 */
package com.ixmedex.imscare.logindob.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.imscare.logindob.view.LoginDobView;
import com.ixmedex.imscare.televisit.model.dao.TelevisitLoginRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

/**
 *
 * Presenter Interface Extending Item Handler For, Handling All User Actions
 *
 */

public interface LoginDobPresenter extends ItemHandler<LoginDobView> {
    void login(final TelevisitLoginRequestDao loginRequestDaoModel, final TelevisitResponseDao televisitResponseDao);
}
