/*
 * Forwards a code check to the model, then picks the next screen from the message that comes back
 * through onError.
 */
package com.ixmedex.imscare.registration.presenter.impl;

import android.text.TextUtils;

import com.ixmedex.imscare.registration.model.ErrorCallback;
import com.ixmedex.imscare.registration.model.ResultCallback;
import com.ixmedex.imscare.registration.presenter.EulaPresenter;
import com.ixmedex.imscare.registration.view.CodeCheckView;

public class CodeCheckPresenterImpl implements EulaPresenter, ErrorCallback {

    private CodeCheckView view;
    private ResultCallback model;

    public CodeCheckPresenterImpl(CodeCheckView view, ResultCallback model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void checkCode(boolean force, String clientId) {
        // The presenter passes itself as the callback, so the model's answer arrives in onError
        // below; note that the callback sits between the flag and the client id.
        model.onResult(force, this, clientId);
    }

    @Override
    public void onError(String errorMessage) {
        // A non-empty message sends the user to login, while null or an empty string only closes
        // the dialog.
        if (!TextUtils.isEmpty(errorMessage)) {
            view.navigateToLogin();
        } else {
            view.dismissDialog();
        }
    }
}
