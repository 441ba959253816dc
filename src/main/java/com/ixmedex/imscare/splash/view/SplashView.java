/*
 * Screen operations the splash presenter drives: client lists or a single client, progress,
 * messages, error, empty and default states, and moving on.
 */
package com.ixmedex.imscare.splash.view;

import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

public interface SplashView {
    void showClients(List<ClientDataModel> data);

    void navigateNext();

    void showDefaultState();

    void showClient(ClientDataModel data);

    void showClientDetail(ClientDataModel data);

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showError();

    void showEmpty();
}
