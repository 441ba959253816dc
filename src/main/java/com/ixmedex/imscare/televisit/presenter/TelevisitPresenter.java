/*
 * Presenter contract for the televisit screen. A view is attached through handleItem.
 * fetchTelevisit then loads a televisit by code, and fetchMeetingDetails loads meeting details for
 * a request together with an earlier televisit response.
 */
package com.ixmedex.imscare.televisit.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.imscare.televisit.model.dao.TelevisitDetailRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;
import com.ixmedex.imscare.televisit.view.TelevisitView;

public interface TelevisitPresenter extends ItemHandler<TelevisitView> {
    void fetchTelevisit(String qrCode);

    void fetchMeetingDetails(TelevisitDetailRequestDao verifyTelevisitRequestDao, TelevisitResponseDao verifyResponseDao);
}
