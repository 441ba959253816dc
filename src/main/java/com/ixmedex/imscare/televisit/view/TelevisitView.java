/*
 * Callbacks a televisit screen implements, beyond the inherited screen actions, to show loading, a
 * toast, an error, a televisit response, or an appointment response paired with its televisit
 * response.
 */
package com.ixmedex.imscare.televisit.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

public interface TelevisitView extends ScreenActions {

    void showLoading();
    void showToast(String message);
    void showErrorMessage(String message);
    void showTelevisitResponse(TelevisitResponseDao response);
    void showAppointmentResponses(AppointmentResponseDao appResponse, TelevisitResponseDao tvDao);
}
