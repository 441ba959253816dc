package com.ixmedex.imscare.splash.model;

import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

/**
 * What the splash model reports back (SplashPresenterImpl receives it).
 */
public interface SplashCallback {

    /** The clinic asked for by code was found and stored as the registration clinic. */
    void onRegistrationSuccess();

    /** The clinic to open has a saved session: post-login. */
    void onClientFound(ClientDataModel data);

    /** The clinic to open has no saved session: login. */
    void onNewClientFound(ClientDataModel data);

    /** The saved session belongs to no stored clinic. */
    void onMismatchedClient();

    void onClientsLoaded(List<ClientDataModel> data);

    /** No clinic answers to the code asked for. */
    void onNoClientConfigured();

    void showProgress();

    /** No clinic is stored. */
    void hideProgress();

    void showError(String message);
}
