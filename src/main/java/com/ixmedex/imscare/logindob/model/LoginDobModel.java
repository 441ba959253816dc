/*
 * Model contract for the login call: requestLogin sends the request and reports its outcome to the
 * callback passed with it, while accept takes a callback separately.
 */
package com.ixmedex.imscare.logindob.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.imscare.televisit.model.dao.TelevisitLoginRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

/***
 * Login Dob Model Interface Extending Value Consumer
 */
public interface LoginDobModel extends ValueConsumer<LoginDobModelCallback> {
    void requestLogin(final TelevisitLoginRequestDao loginRequestDao, final TelevisitResponseDao responseDao, final LoginDobModelCallback callBack);

}
