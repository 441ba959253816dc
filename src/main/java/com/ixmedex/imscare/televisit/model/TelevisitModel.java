/*
 * Model contract for loading televisits. One call fetches a televisit by code and another fetches
 * meeting details for a request. Each reports to the listener it is given, and accept stores a
 * listener as well.
 */
package com.ixmedex.imscare.televisit.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.imscare.televisit.model.dao.TelevisitDetailRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

public interface TelevisitModel extends ValueConsumer<TelevisitModelListener> {

    void loadTelevisit(String qrCode, TelevisitModelListener listener);

    void loadMeetingDetails(TelevisitDetailRequestDao televisitDetailRequestDao, TelevisitResponseDao verifyResponseDao, TelevisitModelListener listener);

}
