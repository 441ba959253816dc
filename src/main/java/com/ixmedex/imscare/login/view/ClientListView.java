/*
 * Display operations for the client list, driven by ClientListPresenterImpl. Updates for a single
 * client use the position that the model reported.
 */
package com.ixmedex.imscare.login.view;

import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

public interface ClientListView {
    public void showClientDeleted(int position);

    public void showErrorCode(int code);

    public void showLoading();

    public void showClients(List<ClientDataModel> clients);

    public void hideLoading();

    public void showNoNetwork();

    public void showEmptyState();

    public void showClient(ClientDataModel client);

    public void showRetry();
}
