/*
 * Listener for login results, delivering a date, a code, a message, or an error with a
 * DatePickerFragment.
 */
package com.ixmedex.imscare.login.model;

import com.ixmedex.commonutils.utils.DatePickerFragment;

import java.util.Date;

public interface LoginCallback {

    void onDateReceived(Date date);

    void onCodeReceived(String code);

    void onErrorReceived(DatePickerFragment fragment);

    void onMessageReceived(String message);
}
