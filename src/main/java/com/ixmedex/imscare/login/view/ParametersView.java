/*
 * Lets a view show fetched parameters together with the model's status value and message.
 */
package com.ixmedex.imscare.login.view;

import com.ixmedex.imscare.login.model.dao.ParametersResponseDao;

public interface ParametersView {
    void showParameters(int isOK, String numberOfDays, ParametersResponseDao dao);



}
