package com.ixmedex.imscare.logindob.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

/**
 *
 * Callback Interface Extending Loading View For,
 * Handling User Actions and Callbacks
 *
 */

public interface LoginDobModelCallback extends LoadingView {
    /**
     *
     * On DAO Request Error
     * @param message
     *
     * On DAO Request Failure
     * @param message
     *
     * On Login Successful
     * @param appointmentResponse
     */
    void onRequestError(final String message);
    /**
     * Reported for server error responses; only the message is passed on, not the code or error
     * body.
     */
    void onRequestFailure(final String message);
    /**
     * Also receives the televisit response handed to requestLogin, unchanged.
     */
    void onLoginSuccess (final AppointmentResponseDao appointmentResponse, final TelevisitResponseDao televisitResponseDao);

}
