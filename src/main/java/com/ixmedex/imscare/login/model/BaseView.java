/*
 * Callback for a view that receives parameter results with a status, or a bare failure signal.
 */
package com.ixmedex.imscare.login.model;

import com.ixmedex.imscare.login.model.dao.ParametersResponseDao;

public interface BaseView {

    void onParametersReceived(int status, String success, ParametersResponseDao parametersResponseDao);

    void onFailure();
}
