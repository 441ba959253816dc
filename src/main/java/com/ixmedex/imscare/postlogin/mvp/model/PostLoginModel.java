package com.ixmedex.imscare.postlogin.mvp.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.imscare.login.model.ViewAttachable;

/**
 * The view arrives through setView, not attachView.
 */
public interface PostLoginModel extends ValueConsumer<PostLoginView>, ViewAttachable<PostLoginView> {

    void sendPostLoginRequest();
    void loadDashboardUrl();
    void startClinicJob();
}
