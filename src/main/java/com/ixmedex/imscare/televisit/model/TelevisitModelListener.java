/*
 * Callbacks a televisit model uses to report outcomes. They cover loaded meeting details paired
 * with the earlier televisit response, a loaded televisit, and network, request and server error
 * messages, plus the loading callbacks inherited from LoadingView.
 */
package com.ixmedex.imscare.televisit.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

public interface TelevisitModelListener extends LoadingView {

    void onMeetingDetailsLoaded(AppointmentResponseDao responseDao, TelevisitResponseDao verifyResponseDao);

    void onTelevisitLoaded(TelevisitResponseDao responseDao);

    void onNetworkError(String message);

    void onRequestError(String message);

    void onServerError(String message);

}
