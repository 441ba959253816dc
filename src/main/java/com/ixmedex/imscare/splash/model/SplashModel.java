package com.ixmedex.imscare.splash.model;

import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

/**
 * The splash screen's model: the stored clinics, the one to open, and a clinic looked up by code.
 */
public interface SplashModel {

    void loadClients(SplashCallback callback, boolean forceUpdate);

    void selectClient(List<ClientDataModel> clients, SplashCallback callback, String clinicId, boolean isDynamicLink);

    void fetchClientConfig(SplashCallback callback, String code);
}
