/*
 * Screen callbacks that AuthPresenterImpl uses to report authentication outcomes, on top of
 * ScreenActions, which supplies the showMessage and onRetry it also calls.
 */
package com.ixmedex.imscare.login.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.commonutils.utils.DatePickerFragment;

import java.util.Date;

public interface AuthView extends ScreenActions {

    void showAuthError(String errorMessage);
    void showExpiry(Date date);
    void showAuthMessage(String message);
    void showAuthResult(DatePickerFragment result);
}
