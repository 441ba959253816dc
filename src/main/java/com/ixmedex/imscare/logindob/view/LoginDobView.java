/*
 * View contract for the login screen: it adds a success callback that receives both the
 * appointment and televisit responses, plus an error display.
 */
package com.ixmedex.imscare.logindob.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

/**
 * Abstraction for Login DOB view
 */
public interface LoginDobView extends ScreenActions {
    void showLoginSuccess(AppointmentResponseDao appointmentResponse, TelevisitResponseDao televisitResponseDao);

    void showError(String message);
}
