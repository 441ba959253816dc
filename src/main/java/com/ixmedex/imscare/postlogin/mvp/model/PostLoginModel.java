/*
 * Post-login operations a presenter drives, taking its callback through accept and its theme view
 * through attachView.
 */
package com.ixmedex.imscare.postlogin.mvp.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.imscare.login.model.ViewAttachable;

public interface PostLoginModel extends ValueConsumer<PostLoginCallback>, ViewAttachable<PostLoginCallback> {

    void sendPostLoginRequest();
    void loadDashboardUrl();
    void startClinicJob();
}
