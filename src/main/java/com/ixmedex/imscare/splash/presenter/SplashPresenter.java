/*
 * Splash-screen presenter contract: sync a client list against a search term, fetch one client by
 * code, and load clients with a force flag.
 */
package com.ixmedex.imscare.splash.presenter;

import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

public interface SplashPresenter {
    void syncClients(List<ClientDataModel> data, String searchTerm, boolean showLoading);
    void fetchClient(String code);
    void setForceUpdate(boolean isForceUpdate);
}
